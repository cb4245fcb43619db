/*
 * Keeps one yyyy-MM-dd SimpleDateFormat per thread, because a SimpleDateFormat must not be used by
 * several threads at once.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

    public static Date now() {
        return new Date();
    }
}
