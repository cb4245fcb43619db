/*
 * Gives each thread its own SimpleDateFormat, because one instance is not safe to share across
 * threads.
 */
package r5;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatHolder {

    public static final ThreadLocal<SimpleDateFormat> dateFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
}
