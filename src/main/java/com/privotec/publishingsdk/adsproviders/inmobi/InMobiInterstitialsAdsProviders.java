/*
 * Wraps an InMobi interstitial behind the InterstitialsAdsProviders contract, reporting load,
 * show, click and close events to a LocationInternalDelegate. The caller calls cacheAd to load,
 * waits for onLocationLoaded, then calls show; stopAds blocks further loads. Load results arrive
 * two ways: through the InMobi listener callbacks, and through a poll timer started in the
 * constructor that reports a ready ad while requestSent is true. requestSent, the interstitial and
 * the click flag are shared between the caller's thread, the SDK callbacks and the timer thread.
 */
package com.privotec.publishingsdk.adsproviders.inmobi;

import android.app.Activity;
import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.privotec.publishingsdk.core.PublishingSDKErrors;
import com.privotec.publishingsdk.core.utils.LocationInternalDelegate;
import com.privotec.publishingsdk.services.InterstitialsAdsProviders;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class InMobiInterstitialsAdsProviders implements InterstitialsAdsProviders{

    private static final String TAG = InMobiInterstitialsAdsProviders.class.getSimpleName();
    private LocationInternalDelegate mDelegate;
    private InMobiInterstitial mInterstitial;
    private Activity        mActivity;
    private boolean         mEnabled;
    private String          mAccountId;
    private Long            mPlacementId;
    /**
     * True from a cacheAd load request until a load callback or the poll timer reports the result;
     * clearing it stops the timer from reporting the same ad again.
     */
    private boolean         requestSent;
    private Timer           mTimer;
    /**
     * Set by onAdInteraction and cleared by onAdDisplayed, so it tells onAdDismissed whether the
     * ad now closing was clicked.
     */
    private boolean         mAdWasClicked;

    /**
     * constructor
     * @param activity calling activity
     * @param key in the format accountId;placementId
     * @param delegate callback delegate
     */
    public InMobiInterstitialsAdsProviders(Activity activity, String key, LocationInternalDelegate delegate) {
        Log.v(TAG, "interstitial create InMobiInterstitialsAdsProviders: " + key);

        mDelegate = delegate;
        mActivity = activity;
        if (!key.contains(";")) {
            Log.e(TAG, "inmobi interstitial key is not separated to account id and placement id !");
            throw new IllegalArgumentException("wrong inmobi provider key, it should be accountId;PlacementId !");
        }
        String[] s = key.split(";");
        mAccountId = s[0];
        // For example, "acct;123" gives account "acct" and placement 123, and a placement that is
        // not a whole number throws NumberFormatException.
        mPlacementId = Long.parseLong(s[1]);
        //should enable at startup, if stopAds was called, mEnabled should be changed to false
        mEnabled = true;

        InMobiSdk.init(activity, mAccountId);
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        requestSent = false;

        // every 3 seconds check whether a requested interstitial has become ready
        mTimer = new Timer();
        mTimer.schedule( new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so onLocationLoaded may reach the delegate off
                // the UI thread. Clearing requestSent before notifying means each request is
                // reported at most once from here.
                if (requestSent && mInterstitial != null) {
                    if (mDelegate != null) {
                        if (mInterstitial.isReady()) {
                            requestSent = false;
                            Log.v(TAG, "onAdLoadSucceeded: Timer call");
                            mDelegate.onLocationLoaded(null, InMobiInterstitialsAdsProviders.this);
                        }
                    }
                }
            }
        }, 0 , 3000);
    }

    /**
     * Creates the interstitial lazily on the first load and keeps it for later loads, so the
     * listener below stays attached for the life of this provider.
     */
    void createInterObject() {
        if (mInterstitial != null)
            return;
        mInterstitial = new InMobiInterstitial(mActivity, mPlacementId, new InMobiInterstitial.InterstitialAdListener2() {
            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                // The request status is only logged; the delegate always gets the generic
                // PSDK_CORE_BASE_ERROR code.
                requestSent = false;
                Log.v(TAG, "onAdLoadFailed: " + inMobiAdRequestStatus.getMessage());
                mDelegate.onLocationFailed(null, PublishingSDKErrors.PSDK_CORE_BASE_ERROR, InMobiInterstitialsAdsProviders.this);
            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                // Both onAdReceived and onAdLoadSucceeded report the ad as loaded, and both clear
                // requestSent so the poll timer stops checking for this request.
                requestSent = false;
                Log.v(TAG, "onAdReceived");
                mDelegate.onLocationLoaded(null, InMobiInterstitialsAdsProviders.this);
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                requestSent = false;
                Log.v(TAG, "onAdLoadSucceeded");
                mDelegate.onLocationLoaded(null, InMobiInterstitialsAdsProviders.this);
            }

            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                Log.v(TAG, "onAdRewardActionCompleted");
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                Log.v(TAG, "onAdDisplayFailed");
                mDelegate.onShowFailed(null, InMobiInterstitialsAdsProviders.this);
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                Log.v(TAG, "onAdWillDisplay");
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                Log.v(TAG, "onAdWillDisplay");
                mAdWasClicked = false;
                mDelegate.onShown(null, InMobiInterstitialsAdsProviders.this);
            }

            @Override
            public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                Log.v(TAG, "onAdInteraction");
                mAdWasClicked = true;
                mDelegate.onClicked(null, InMobiInterstitialsAdsProviders.this);
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                Log.v(TAG, "onAdDismissed: " + mAdWasClicked);
                // The provider is passed as the second argument only when the ad was clicked
                // during this showing; otherwise null is passed.
                mDelegate.onClosed(null, mAdWasClicked ? InMobiInterstitialsAdsProviders.this : null);
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                Log.v(TAG, "onUserLeftApplication");
            }
        });
    }

    @Override
    public String getName() {
        return "InMobi";
    }

    @Override
    public void stopAds() {
        // Blocks new cacheAd requests and ends the poll timer; an already loaded ad can still be
        // shown.
        mEnabled = false;
        // A cancelled java.util.Timer cannot be scheduled again, so polling stays off for this
        // instance.
        mTimer.cancel();
    }

    @Override
    public boolean cacheAd() {
        if (!mEnabled) {
            Log.v(TAG, "inmobi interstitial stopped, not requesting new interstitial !");
            return false;
        }
        Log.v(TAG, "interstitial cacheAd");
        //if already in cache, just notify onLocationLoaded
        if (mInterstitial != null &&  mInterstitial.isReady()) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mDelegate != null) {
                        mDelegate.onLocationLoaded(null, InMobiInterstitialsAdsProviders.this);
                    }
                }
            }, 10);
        }
        else {
            // requestSent is set before load so the poll timer can report readiness even if no
            // listener callback does.
            requestSent = true;
            createInterObject();
            mInterstitial.load();
        }
        return true;
    }

    @Override
    public void show() {
        // Needs an earlier cacheAd to have created the interstitial. If the ad is not ready, only
        // an error is logged and the delegate gets no callback.
        if (mInterstitial.isReady()) {
            Log.v(TAG, "interstitial showInterstitial");
            mInterstitial.show();
        }
        else
            Log.e(TAG, "inmobi interstitial showInterstitial ad not ready!");
    }

}
