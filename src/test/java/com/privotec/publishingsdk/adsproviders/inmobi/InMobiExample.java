package com.privotec.publishingsdk.adsproviders.inmobi;

import android.app.Activity;

import com.privotec.publishingsdk.core.PublishingSDKErrors;
import com.privotec.publishingsdk.core.utils.LocationInternalDelegate;
import com.privotec.publishingsdk.services.AdsProvidersDelegate;
import com.privotec.publishingsdk.services.InterstitialsAdsProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The library's start: plays the publishing SDK's part on an Activity that Robolectric hosts.
 * mvn -B test -Dtest=InMobiExample -Dinmobi.key='acct;1234' -Dinmobi.orientation=portrait
 */
@RunWith(RobolectricTestRunner.class)
public class InMobiExample {

    private InMobiAdsProviders mBanner;

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        String key = System.getProperty("inmobi.key", "acct;1234");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Printer printer = new Printer();

        mBanner = new InMobiAdsProviders(activity, key, System.getProperty("inmobi.orientation", "portrait"));
        activity.setContentView(mBanner.createAdView(printer));
        mBanner.requestAd();

        InMobiInterstitialsAdsProviders interstitial = new InMobiInterstitialsAdsProviders(activity, key, printer);
        interstitial.cacheAd();
        interstitial.show();
    }

    private class Printer implements AdsProvidersDelegate, LocationInternalDelegate {

        private void print(String call) {
            System.out.println(call + ", banner " + mBanner.getWidth() + "x" + mBanner.getHeight());
        }

        @Override
        public void requestCompleted() {
            print("requestCompleted");
        }

        @Override
        public void requestFailed() {
            print("requestFailed");
        }

        @Override
        public void bannerTapped() {
            print("bannerTapped");
        }

        @Override
        public void onLocationLoaded(String location, InterstitialsAdsProviders provider) {
            print("onLocationLoaded");
        }

        @Override
        public void onLocationFailed(String location, PublishingSDKErrors error, InterstitialsAdsProviders provider) {
            print("onLocationFailed " + error);
        }

        @Override
        public void onShowFailed(String location, InterstitialsAdsProviders provider) {
            print("onShowFailed");
        }

        @Override
        public void onShown(String location, InterstitialsAdsProviders provider) {
            print("onShown");
        }

        @Override
        public void onClicked(String location, InterstitialsAdsProviders provider) {
            print("onClicked");
        }

        @Override
        public void onClosed(String location, InterstitialsAdsProviders provider) {
            print("onClosed " + provider);
        }
    }
}
