/*
 * Shows a rewarded ad through JJAdManager, optionally behind a loading dialog, and relays the ad
 * listener's events to one caller callback. The dialog is dismissed on load, error, reward, video
 * completion, show and close. The caller gets onShowed and onRewarded as they occur, and at most
 * one final call, either onError or onResult. After that final call the callback reference is
 * cleared, so later ad events no longer reach the caller.
 */
package ads.wrapper;

import android.app.Dialog;
import android.content.Context;

import com.smart.drama.DebugLogUtil;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;

import dialog.LoadingDialogs;
import dialog.DialogUtils;

public class RewardAdWrapper {
    /**
     * onShowed and onRewarded can arrive before the single final onError or onResult.
     */
    public interface RewardCallback {
        void onResult(boolean success);

        void onError(String error);

        void onShowed(String adInfo);

        void onRewarded(boolean success);
    }

    public static void showWithCallback(String scene, Context context, boolean showLoading, String adId, RewardCallback callback) {
        // The callback is held in a one-element array so the anonymous listener can null it out
        // after a final event, because a captured local can't be reassigned from inside it.
        final RewardCallback[] iRewardCallback = {callback};
        Dialog loadingDialog = null;
        if (showLoading) {
            loadingDialog = LoadingDialogs.show(context);
        }
        // This effectively final copy lets the listener capture the dialog. It is null when
        // showLoading is false and is still passed to DialogUtils.dismiss in that case.
        final Dialog finalLoadingDialog = loadingDialog;
        JJAdManager.getInstance().showRewardAd(context, "YOUR_REWARD_AD_POSITION_ID", adId, new com.smart.system.advertisement.JJAdManager.LoadRewardListener() {
            // Holds the latest reward outcome so onClosed can report it. It stays false if no
            // onRewardedArrived comes before close.
            boolean needCallbackReward = false;

            @Override
            public void onLoaded() {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onLoaded");
                DialogUtils.dismiss(finalLoadingDialog);
            }

            @Override
            public void onError(String errorMsg) {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onError = " + errorMsg);
                DialogUtils.dismiss(finalLoadingDialog);
                if (iRewardCallback[0] != null) {
                    iRewardCallback[0].onError(errorMsg);
                    // Cleared so that a later onClosed does not also deliver a result after the
                    // error.
                    iRewardCallback[0] = null;
                }
            }

            @Override
            public void onClicked() {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onClicked");
            }

            @Override
            public void onRewardedArrived(boolean rewardItemReached, String adSource, RewardBundleModel rewardBundleModel) {
                DialogUtils.dismiss(finalLoadingDialog);
                needCallbackReward = rewardItemReached;
                if (iRewardCallback[0] != null) {
                    iRewardCallback[0].onRewarded(rewardItemReached);
                }
            }

            @Override
            public void onVideoComplete() {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onVideoComplete");
                DialogUtils.dismiss(finalLoadingDialog);
            }

            @Override
            public void onDownloadStarted(String downloadSource) {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onDownloadStarted");
            }

            @Override
            public void onDownloadFinished(String downloadSource, String fileName) {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onDownloadFinished s:" + downloadSource + ", s1:" + fileName);
            }

            @Override
            public void onInstalled(String downloadSource, String fileName) {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onInstalled s:" + downloadSource + ", s1:" + fileName);
            }

            @Override
            public void onShowed(String adDownloadAppName) {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onShowed");
                DialogUtils.dismiss(finalLoadingDialog);
                if (iRewardCallback[0] != null) {
                    // The listener's argument is not forwarded; the caller always receives an
                    // empty string.
                    iRewardCallback[0].onShowed("");
                }
            }

            @Override
            public void onClosed() {
                DebugLogUtil.log("RewardAdWrapper", "showRewardAd -> onClosed");
                DialogUtils.dismiss(finalLoadingDialog);
                if (iRewardCallback[0] != null) {
                    // The final result is the flag from the most recent onRewardedArrived. For
                    // example, it is false when the ad closes before the reward is reached.
                    iRewardCallback[0].onResult(needCallbackReward);
                    iRewardCallback[0] = null;
                }
            }
        });
    }
}
