/*
 * Chooses and drives a handler that opens an app store's rating page for this app.
 * createBrandComment picks a handler from the device brand, and createChannelComment picks one
 * from a brand string; each does so only when that store's name is in BrandList.brandNames. Each
 * handler's isSupported compares the installed version code of the store package, read through
 * getVersionCode, against a minimum. Each handler's startComment launches a VIEW intent aimed at
 * that store package. Both factories return null when no branch matches, and callers must handle
 * that.
 */
package app.comment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;

import app.init.BrandList;

import com.smart.drama.utils.comment.AppMarket;

import utils.DeviceBrand;
import util.ListUtils;

public class CommentMarkets {

	@Nullable
	public static MarketHandler createBrandComment() {
		// Returns null early unless the store of the current device's brand is listed.
		if (!isBrandMarketInstalled()) {
			return null;
		}
		// Brands are tested in this order; the first match wins.
		if (DeviceBrand.isOppo()) {
			return new OppoMarket();
		} else if (DeviceBrand.isVivo()) {
			return new VivoMarket();
		} else if (DeviceBrand.isHuawei()) {
			return new HuaweiMarket();
		} else if (DeviceBrand.isXiaomi()) {
			return new XiaomiMarket();
		}
		return null;
	}

	@Nullable
	public static MarketHandler createChannelComment(String brand) {
		// The brand must be one of the exact lowercase strings below; any other value, or a store
		// absent from the list, yields null.
		if (isChannelMarketInstalled(brand)) {
			if ("oppo".equals(brand)) {
				return new OppoMarket();
			}
			if ("vivo".equals(brand)) {
				return new VivoMarket();
			}
			if ("huawei".equals(brand)) {
				return new HuaweiMarket();
			}
			if ("xiaomi".equals(brand)) {
				return new XiaomiMarket();
			}
		}
		return null;
	}

	/**
	 * Returns -1 when the package is not found; every caller compares against a minimum of 1 or
	 * more, so -1 counts as unsupported.
	 */
	public static long getVersionCode(Context context, String pkgName) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		long versionCode = -1;
		try {
			packageInfo = packageManager.getPackageInfo(pkgName, 0x80);
			if (packageInfo == null) {
				return -1;
			}

			// The long version code is available from API 28; older releases only expose the int
			// field.
			if (Build.VERSION.SDK_INT >= 28) {
				versionCode = packageInfo.getLongVersionCode();
			} else {
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// After a NameNotFoundException, versionCode is still -1.
		return versionCode;
	}

	private static boolean isBrandMarketInstalled() {
		// && binds tighter than ||, so each line pairs one brand with its own store; a device
		// matches only through the store of its brand.
		return DeviceBrand.isXiaomi() && isMarketInstalled(AppMarket.XiaoMi) ||
				DeviceBrand.isVivo() && isMarketInstalled(AppMarket.VIVO) ||
				DeviceBrand.isOppo() && isMarketInstalled(AppMarket.OPPO) ||
				DeviceBrand.isHuawei() && isMarketInstalled(AppMarket.HuaWei);
	}

	private static boolean isChannelMarketInstalled(String brand) {
		return "oppo".equals(brand) && isMarketInstalled(AppMarket.OPPO) ||
				"vivo".equals(brand) && isMarketInstalled(AppMarket.VIVO) ||
				"xiaomi".equals(brand) && isMarketInstalled(AppMarket.XiaoMi) ||
				"huawei".equals(brand) && isMarketInstalled(AppMarket.HuaWei);
	}

	private static boolean isMarketInstalled(AppMarket market) {
		// Here "installed" means the store's name appears in BrandList.brandNames; no package
		// lookup is done.
		return ListUtils.contains(BrandList.brandNames, market.getValue());
	}

	public interface MarketHandler {
		boolean startComment(Activity act);

		boolean isSupported(Activity act);
	}

	private final static class OppoMarket implements MarketHandler {

		/**
		 * Sends a VIEW intent restricted to targetPkg; any exception during launch is printed and
		 * reported as false instead of propagating.
		 */
		private boolean launchMarketIntent(Activity act, Uri uri, String targetPkg) {
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setPackage(targetPkg);
				intent.setData(uri);
				act.startActivityForResult(intent, 100);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		public boolean startComment(Activity act) {
			String uriStr = "oaps://mk/developer/comment?pkg=" + act.getPackageName();
			// Tries the first package, then the second, each needing version code 84000 or more;
			// e.g. codes 83000 and 85000 launch the second. If neither qualifies, it returns false
			// without launching anything.
			if (getVersionCode(act, "com.oppo.market") >= 84000) {
				return launchMarketIntent(act, Uri.parse(uriStr), "com.oppo.market");
			} else if (getVersionCode(act, "com.heytap.market") >= 84000) {
				return launchMarketIntent(act, Uri.parse(uriStr), "com.heytap.market");
			}
			return false;
		}

        @Override
        public boolean isSupported(Activity act) {
            // Passes if either package qualifies; the order differs from startComment, but the
            // result is the same.
            return getVersionCode(act, "com.heytap.market") >= 84000 ||
					getVersionCode(act, "com.oppo.market") >= 84000;
        }
    }

	private final static class VivoMarket implements MarketHandler {

		@Override
		public boolean startComment(Activity act) throws ActivityNotFoundException {
			Uri uri = Uri.parse("market://details?id=com.smart.app.zhangtu.CrazyLooking&th_name=need_comment");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.bbk.appstore");
			act.startActivity(intent);
			return true;
		}

        @Override
        public boolean isSupported(Activity act) {
            // Minimum version code 5020; a missing package gives -1 and fails.
            return getVersionCode(act, "com.bbk.appstore") >= 5020;
        }
    }

	private final static class HuaweiMarket implements MarketHandler {

		@Override
		public boolean startComment(Activity act) throws ActivityNotFoundException {
			Uri uri = Uri.parse("market://details?id=com.smart.app.zhangtu.CrazyLooking&th_name=com.smart.app.zhangtu.CrazyLooking");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.huawei.appmarket");
			act.startActivity(intent);
			return true;
		}

        @Override
        public boolean isSupported(Activity act) {
            // Any installed version (code 1 or more) passes; a missing package gives -1 and fails.
            return getVersionCode(act, "com.huawei.appmarket") >= 1;
        }
    }

	private final static class XiaomiMarket implements MarketHandler {

		@Override
		public boolean startComment(Activity act) throws ActivityNotFoundException {
			Uri uri = Uri.parse("market://details?id=com.smart.app.zhangtu.CrazyLooking");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.xiaomi.market");
			act.startActivity(intent);
			return true;
		}

        @Override
        public boolean isSupported(Activity act) {
            // Same rule as the handler above: any installed version passes.
            return getVersionCode(act, "com.xiaomi.market") >= 1;
        }
    }
}
