/*
 * Decides whether to ask the user to rate the app in a store, and opens the store's review page.
 * tryShowDialog first requires the scene passed in to equal the one recorded by setScene.
 * shouldShowComment then requires that the user has not been asked before, that the app has enough
 * active days, and that a store handler, chosen by device brand or else by channel, passes
 * isSupported. Confirming the dialog calls startComment and shows a toast if it fails. The asked
 * flag is saved to shared preferences the first time support is checked.
 */
package app.comment;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.activity.BaseActivity;

import app.init.SharedPrefs;
import stats.AppUsageStats;

public class CommentHelper {

	private CommentMarkets.MarketHandler marketHandler;
	/**
	 * Loaded from preferences in the constructor and set to true once any store handler has been
	 * checked.
	 */
	private boolean alreadyEnquired;
	/**
	 * Static, so setScene and every instance share it; while it is empty, no non-empty scene
	 * request matches.
	 */
	private static String currentScene = "";

	public CommentHelper() {
		alreadyEnquired = SharedPrefs.getBoolean2("already_enquire_comment", false);
	}

	private boolean checkMarketSupport(BaseActivity act) {
		boolean isSupported = marketHandler.isSupported(act);
		DebugLogUtil.debug("CommentHelper", "check market version support : " + isSupported);
		// Marked as asked even when the store turns out to be unsupported, so a device without a
		// usable store is checked only once.
		alreadyEnquired = true;
		SharedPrefs.putBoolean2("already_enquire_comment", true);
		return isSupported;
	}

	private void showStartFailToast(BaseActivity act) {
		boolean ok = startComment(act);
		if (!ok) {
			Toast.makeText(act, "自动启动应用商店失败", Toast.LENGTH_SHORT).show();
		}
	}

	public static void setScene(String scene) {
        // Maps the caller's scene names to the names tryShowDialog compares; e.g. "follow" becomes
        // "watching", and any unlisted value clears the scene.
        switch (scene) {
            case "park":
                currentScene = "dramaLibrary";
                break;
            case "follow":
                currentScene = "watching";
                break;
            default:
                currentScene = "";
                break;
        }
    }

	private boolean shouldShowComment(BaseActivity act) {
		//已经询问过用户，不在引导
		if (alreadyEnquired) {
			DebugLogUtil.debug("CommentHelper", "should not comment, already show comment dialog");
			return false;
		}

		long activeDays = AppUsageStats.getAliveDays();
		// Needs at least 5 active days: 4 returns false, 5 goes on.
		if (activeDays <  5) {
			DebugLogUtil.debug("CommentHelper", "should not comment, alive days < 5");
			return false;
		}

		//检查品牌机，比如小米手机
		marketHandler = CommentMarkets.createBrandComment();
		if (marketHandler != null) {
			return checkMarketSupport(act);
		}

		DebugLogUtil.debug("CommentHelper", "create comment by brand failed, continue");
		String brand = "vivo";
		//检查渠道包类型
		marketHandler = CommentMarkets.createChannelComment(brand);
		DebugLogUtil.debug("CommentHelper", "create comment by channel " + brand);
		if (marketHandler != null) {
			return checkMarketSupport(act);
		}
		DebugLogUtil.debug("CommentHelper", "do not support comment");
		return false;
	}

	private boolean isSceneMatch(String scenes) {
        return currentScene.equals(scenes);
    }

	public boolean tryShowDialog(BaseActivity act, String scenes) {
		//当前场景，不支持引导好评
		if (!isSceneMatch(scenes)) {
			return false;
		}
		//是否需要弹出引导好评Dialog
		if (!shouldShowComment(act)) {
			return false;
		}
		// The lambda runs from CommentDialog.confirm, before the dialog is dismissed.
		new CommentDialog(act, () -> showStartFailToast(act)).show();
		return true;
	}

	/**
	 * marketHandler is assigned only in shouldShowComment, so this depends on that check having
	 * found a handler.
	 */
	public boolean startComment(BaseActivity act) {
		try {
			return marketHandler.startComment(act);
		} catch (ActivityNotFoundException anf) {
			DebugLogUtil.error("CommentHelper", "startCommentActivity() Activity not found ");
		}
		return false;
	}
}
