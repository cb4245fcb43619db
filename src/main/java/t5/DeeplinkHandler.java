/*
 * Reads one link from the intent, checking the extra first, and routes it by the link's host.
 * Routes for other screens start them at once. Tab routes wrap their action in a PendingTask
 * queued on MainActivityUIHelper. That task checks the tab layout every 300 ms and runs the action
 * once the layout is visible. After 20 checks it gives up and drops the action.
 */
package t5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.actmsg.MainActivityUIHelper;
import com.smart.drama.actmsg.PendingTask;
import com.smart.drama.ui.activity.BrowserActivity;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.activity.SettingActivity;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.search.SearchActivity;

import util.ListUtils;

/**
 * The app's own links (crazyinternal://… or crazy://…), handed to MainActivity in the extra
 * "transfer_deeplink" or as the intent's data: home, tab, drama, search, browser, collection,
 * history, setting. Links that switch tabs wait, as UI task "handleDeeplink", until the tabs show.
 */
public class DeeplinkHandler {
    private static final String TAG = "DeeplinkHandler";
    /**
     * Delay between two checks of the tab layout.
     */
    private static final int TAB_WAIT_MS = 300;
    /**
     * The 20th failed check ends the task: the first call sets tries to 1 and the 20th sets it to
     * 20, about 19 × 300 ms = 5.7 s after the first check.
     */
    private static final int TAB_WAIT_TRIES = 20;

    /**
     * Uses the main looper, so retried checks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start(Activity host) {
        handleIntent(host, host.getIntent());
    }

    public void handleIntent(Activity host, Intent intent) {
        if (intent == null) {
            return;
        }
        String link = intent.getStringExtra("transfer_deeplink");
        if (link != null) {
            // The extra is removed once read, so handling the same Intent object again, for
            // example by a second start call, does not repeat the link.
            intent.removeExtra("transfer_deeplink");
        } else {
            Uri data = intent.getData();
            // Only data with one of the app's two schemes counts; data with any other scheme is
            // ignored here.
            if (data != null && ("crazy".equals(data.getScheme()) || "crazyinternal".equals(data.getScheme()))) {
                link = data.toString();
            }
        }
        if (!TextUtils.isEmpty(link)) {
            boolean handled = handle(host, link);
            DebugLogUtil.log(TAG, "handle " + link + " -> " + handled);
        }
    }

    public boolean handle(Activity host, String uri) {
        Uri link = Uri.parse(uri);
        String route = link.getHost();
        if (route == null) {
            return false;
        }
        switch (route) {
            case "home": {
                String tab = link.getQueryParameter("tab");
                // home without a tab parameter is still reported as handled, but it switches
                // nothing.
                if (tab != null) {
                    // 0 is the fallback passed for home and tab; collection and history pass 3.
                    final int tabId = ListUtils.parseInt(tab, 0);
                    onTabsShown(main -> main.selectTabById(tabId, "deeplink"));
                }
                return true;
            }
            case "tab": {
                final int tabId = ListUtils.parseInt(link.getQueryParameter("id"), 0);
                onTabsShown(main -> main.selectTabById(tabId, "deeplink"));
                return true;
            }
            case "collection": {
                final int tabId = ListUtils.parseInt(link.getQueryParameter("tab"), 3);
                onTabsShown(main -> main.openCollection(tabId));
                return true;
            }
            case "history": {
                final int tabId = ListUtils.parseInt(link.getQueryParameter("tab"), 3);
                onTabsShown(main -> main.openHistory(tabId));
                return true;
            }
            case "drama":
                // The whole link becomes the activity's data, so the detail screen gets all its
                // parameters. The result is whatever ListUtils.startActivity returns.
                return ListUtils.startActivity(host, new Intent(host, DramaDetailActivity.class).setData(link));
            case "search":
                return ListUtils.startActivity(host, new Intent(host, SearchActivity.class));
            case "browser": {
                String url = link.getQueryParameter("url");
                // A browser link without a url is reported as not handled.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                BrowserActivity.openBrowser(host, url, null);
                return true;
            }
            case "setting":
                SettingActivity.start(host);
                return true;
            default:
                return false;
        }
    }

    private interface TabAction {
        void run(MainActivity main);
    }

    private void onTabsShown(final TabAction action) {
        MainActivityUIHelper.getInstance().addUITask(new PendingTask<MainActivity>("handleDeeplink", false, 1, new Class[]{MainActivity.class}) {
            // Each queued task has its own count, so two pending links do not share retries.
            private int tries = 0;

            @Override
            protected void call(@NonNull final MainActivity main) {
                View tabs = main.findViewById(R.id.tabLayout);
                if (tabs != null && tabs.getVisibility() == View.VISIBLE) {
                    action.run(main);
                    // Finishing right after the action makes it run only once.
                    finish();
                } else if (++tries >= TAB_WAIT_TRIES || main.isFinishing()) {
                    finish();
                } else {
                    // Retries by calling itself later with the same activity instead of queuing a
                    // new task.
                    handler.postDelayed(() -> call(main), TAB_WAIT_MS);
                }
            }
        });
    }
}
