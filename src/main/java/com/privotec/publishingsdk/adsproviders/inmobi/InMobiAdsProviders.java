/*
 * Adapts an InMobi banner to the AdsProviders contract: the caller first gets a full-size
 * RelativeLayout container from createAdView, which also picks the banner dimensions from the
 * screen size class, then calls requestAd to load an ad into it. The banner object is created on
 * the first request and reused after that. Its listener swaps the loaded banner into the container
 * and reports success, failure or taps to the delegate saved by createAdView. The account and
 * placement come from an "accountId;placementId" key, and the SDK is initialised with that account
 * during construction.
 */
package com.privotec.publishingsdk.adsproviders.inmobi;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.privotec.publishingsdk.core.utils.Utils;
import com.privotec.publishingsdk.services.AdsProviders;
import com.privotec.publishingsdk.services.AdsProvidersDelegate;

import java.util.Map;

public class InMobiAdsProviders implements AdsProviders {
	
	private static final String TAG = InMobiAdsProviders.class.getSimpleName();
	private AdsProvidersDelegate mDelegate;
	private RelativeLayout mRelativeLayout;
	private InMobiBanner mBanner;
	private int mAdWidth;
	private int mAdHeight;
	private Activity mActivity;
	private Long mPlacementId;
	private String mAccountId;
	private String mOrientation;

	public InMobiAdsProviders(Activity activity, String key, String orientation) {
        // mActivity must be assigned before setAdKey runs, because setAdKey passes it to
        // InMobiSdk.init.
        mActivity = activity;
		mOrientation = orientation;
		mAdWidth = 0;
		mAdHeight = 0;
		setAdKey(key);
	}

	@Override
	public View createAdView(final AdsProvidersDelegate delegate) {
		mDelegate = delegate;
        mRelativeLayout = new RelativeLayout(mActivity);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		mRelativeLayout.setLayoutParams(lp);

		// Any size class other than large or medium, including an unknown one, falls to 320x50;
		// getWidth and getHeight report whatever is stored here.
		switch (Utils.calculateBannerSize(mActivity, mOrientation)) {
			case BannerSizeLarge:
				mAdWidth = 728;
				mAdHeight = 90;
				break;
			case BannerSizeMedium:
				mAdWidth = 468;
				mAdHeight = 60;
				break;
			case BannerSizeSmall:
			default:
				mAdWidth = 320;
				mAdHeight = 50;
				break;
		}

		return mRelativeLayout;
	}

	@Override
	public void requestAd() {
		// Requires createAdView to have run first: its container supplies the layout params and
		// receives the loaded banner, and its delegate gets the results. Later calls reuse the
		// same banner and listener and only load again.
		Log.d(TAG, "inmobi onBannerRequest sent " + this);
		if (mBanner == null) {
			mBanner = new InMobiBanner(mActivity, mPlacementId);
			mBanner.setLayoutParams(mRelativeLayout.getLayoutParams());
			mBanner.setRefreshInterval(-1);
			mBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
			mBanner.setListener(new InMobiBanner.BannerAdListener() {
				@Override
				public void onAdDisplayed(final InMobiBanner inMobiBanner) {
					Log.d(TAG, "onShowBannerScreen");
				}

				@Override
				public void onUserLeftApplication(final InMobiBanner inMobiBanner) {
					Log.d(TAG, "onLeaveApplication");

				}

				@Override
				public void onAdDismissed(final InMobiBanner inMobiBanner) {
					Log.d(TAG, "onDismissBannerScreen");
				}

				@Override
				public void onAdLoadSucceeded(final InMobiBanner inMobiBanner) {
					Log.d(TAG, "inmobi onBannerRequestSucceeded " + this);
					Log.v(TAG, "banners: InMobiAdsService onBannerShown");
					// The reused banner may still be a child of the container from an earlier
					// load, and addView rejects a view that already has a parent, so the container
					// is emptied first.
					mRelativeLayout.removeAllViews();
					mRelativeLayout.addView(inMobiBanner);
					mDelegate.requestCompleted();
				}

				@Override
				public void onAdLoadFailed(final InMobiBanner inMobiBanner, final InMobiAdRequestStatus inMobiAdRequestStatus) {
					Log.d(TAG, "inmobi onBannerRequestFailed " + inMobiAdRequestStatus.getMessage() + " " + this);
					Log.v(TAG, "banners: InMobiAdsService onBannerFailed");
					mDelegate.requestFailed();
				}

				@Override
				public void onAdInteraction(final InMobiBanner inMobiBanner, final Map<Object, Object> map) {
					Log.d(TAG, "inmobi onBannerInteraction");
					mDelegate.bannerTapped();
				}

				@Override
				public void onAdRewardActionCompleted(final InMobiBanner inMobiBanner, final Map<Object, Object> map) {
					Log.d(TAG, "inmobi onAdRewardActionCompleted");
				}
			});
		}
		mBanner.load();
	}

    public void setAdKey(String key) {
        // For example, "acct;123" gives account "acct" and placement 123. A second part that is
        // not a whole number makes parseLong throw NumberFormatException, and any parts after the
        // second are ignored.
        if (!key.contains(";")) {
            Log.e(TAG, "inmobi banners key is not separated to account id and placement id !");
            throw new IllegalArgumentException("wrong inmobi provider key, it should be accountId;PlacementId !");
        }
        String[] s = key.split(";");
        mAccountId = s[0];
        mPlacementId = Long.parseLong(s[1]);
        InMobiSdk.init(mActivity, mAccountId);
    }

	@Override
	public int getWidth() {
		// Before createAdView runs the stored size is still 0, so the standard 320x50 banner size
		// is reported.
		if (mAdWidth > 0) {
			return mAdWidth;
		}
		return 320; //default to regular banner
	}

	@Override
	public int getHeight() {
		if (mAdHeight > 0) {
			return mAdHeight;
		}
		return 50; //default to regular banner
	}
}
