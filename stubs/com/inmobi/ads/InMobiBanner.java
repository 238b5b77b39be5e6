// A plain stand-in for the InMobi SDK's banner, not the SDK: a solid box that loads when the
// account and placement are set and reports a tap as an interaction.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class InMobiBanner extends View {

    public enum AnimationType {
        ANIMATION_OFF
    }

    public interface BannerAdListener {
        void onAdDisplayed(InMobiBanner banner);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    private final long mPlacementId;
    private BannerAdListener mListener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        mPlacementId = placementId;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> mListener.onAdInteraction(this, new HashMap<>()));
    }

    /**
     * Ignores its argument, unlike the InMobi SDK, where a banner reloads at this interval.
     */
    public void setRefreshInterval(int seconds) {
    }

    public void setAnimationType(AnimationType type) {
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    /**
     * Calls back before returning, unlike the SDK's network load.
     */
    public void load() {
        InMobiAdRequestStatus failure = InMobiAdRequestStatus.check(mPlacementId);
        if (failure != null) {
            mListener.onAdLoadFailed(this, failure);
        } else {
            mListener.onAdLoadSucceeded(this);
        }
    }
}
