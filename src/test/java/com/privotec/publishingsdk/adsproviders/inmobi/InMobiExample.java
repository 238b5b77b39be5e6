package com.privotec.publishingsdk.adsproviders.inmobi;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The library's start: plays the publishing SDK's part on an Activity that Robolectric hosts.
 * mvn -B test -Dtest=InMobiExample -Dinmobi.key='acct;1234' -Dinmobi.orientation=portrait
 */
public class InMobiExample extends ProvidersTestBase {

    private InMobiAdsProviders mBanner;

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        String key = System.getProperty("inmobi.key", "acct;1234");

        mBanner = new InMobiAdsProviders(mActivity, key, System.getProperty("inmobi.orientation", "portrait"));
        mActivity.setContentView(mBanner.createAdView(this));
        mBanner.requestAd();

        InMobiInterstitialsAdsProviders interstitial = new InMobiInterstitialsAdsProviders(mActivity, key, this);
        interstitial.cacheAd();
        interstitial.show();
    }

    @Override
    protected void record(String call) {
        System.out.println(call + ", banner " + mBanner.getWidth() + "x" + mBanner.getHeight());
    }
}
