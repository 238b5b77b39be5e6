// A plain stand-in for the InMobi SDK's interstitial, not the SDK: it loads when the account and
// placement are set and shows a solid full-screen dialog that reports a tap and its closing.
package com.inmobi.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener2 {
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdReceived(InMobiInterstitial ad);

        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdDismissed(InMobiInterstitial ad);

        void onUserLeftApplication(InMobiInterstitial ad);
    }

    private final Activity mActivity;
    private final long mPlacementId;
    private final InterstitialAdListener2 mListener;
    private volatile boolean mReady;

    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener2 listener) {
        mActivity = activity;
        mPlacementId = placementId;
        mListener = listener;
    }

    /**
     * Decides by a local check and calls back before returning, unlike the InMobi SDK, whose load
     * fetches an ad over the network and calls back later.
     */
    public void load() {
        InMobiAdRequestStatus failure = InMobiAdRequestStatus.check(mPlacementId);
        if (failure != null) {
            mListener.onAdLoadFailed(this, failure);
            return;
        }
        mReady = true;
        mListener.onAdReceived(this);
        mListener.onAdLoadSucceeded(this);
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (mActivity.isFinishing()) {
            mListener.onAdDisplayFailed(this);
            return;
        }
        mListener.onAdWillDisplay(this);
        mReady = false;
        View ad = new View(mActivity);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setOnClickListener(v -> mListener.onAdInteraction(this, new HashMap<>()));
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> mListener.onAdDismissed(this));
        dialog.show();
        mListener.onAdDisplayed(this);
    }
}
