package com.privotec.publishingsdk.core.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class Utils {

	public enum BannerSize {
		BannerSizeSmall,
		BannerSizeMedium,
		BannerSizeLarge
	}

	/**
	 * The largest banner that fits the screen width in dp: the longer side for "landscape", the
	 * shorter for "portrait", else the current width.
	 */
	public static BannerSize calculateBannerSize(Activity activity, String orientation) {
		Configuration config = activity.getResources().getConfiguration();
		int width = config.screenWidthDp;
		if ("landscape".equals(orientation)) {
			width = Math.max(config.screenWidthDp, config.screenHeightDp);
		} else if ("portrait".equals(orientation)) {
			width = Math.min(config.screenWidthDp, config.screenHeightDp);
		}
		if (width >= 728) {
			return BannerSize.BannerSizeLarge;
		}
		if (width >= 468) {
			return BannerSize.BannerSizeMedium;
		}
		return BannerSize.BannerSizeSmall;
	}
}
