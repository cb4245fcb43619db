package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the policy and list pages (those of AboutActivity) in the app's own browser screen, through
 * the same package-limited action PrivacyDialog uses.
 */
public class LinkOpener {

    private static final String BASE = "https://docs.example/static/privacy/";
    private static final String QUERY = "?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt";

    public static void openPrivacyPolicy(Context context) {
        open(context, "privacy.html");
    }

    public static void openUserAgreement(Context context) {
        open(context, "agreement.html");
    }

    public static void openPermissionList(Context context) {
        open(context, "permission.html");
    }

    public static void openInfoList(Context context) {
        open(context, "collection.html");
    }

    private static void open(Context context, String page) {
        Intent intent = new Intent("com.smart.app.zhangtu.CrazyLooking.ACTION_START_BROWSER_ACTIVITY");
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(BASE + page + QUERY));
        context.startActivity(intent);
    }
}
