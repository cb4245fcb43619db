package adhelper;

import android.app.Activity;
import android.os.Bundle;

import com.smart.drama.ui.dramadetail.AdCloseReminderViewHelper;

import app.init.ActivityHelper;

/**
 * On an ad SDK's reward screen: shows the "close the ad to continue" countdown while it is in front.
 */
public class RewardUnlockHelper extends ActivityHelper {
    private AdCloseReminderViewHelper reminder;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        reminder = new AdCloseReminderViewHelper(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (reminder != null) {
            reminder.start();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (reminder != null) {
            reminder.cancelTick();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (reminder != null) {
            reminder.dismiss();
        }
    }
}
