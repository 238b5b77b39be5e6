/*
 * Shared base for the InMobi tests. Robolectric runs each test with a fresh Activity, and the base
 * object itself is passed to the providers as both the banner delegate and the interstitial
 * delegate. Every callback goes through record, which appends a short string to mCalls, so tests
 * can compare the exact order of calls. Subclasses may override record to change what happens on
 * each call.
 */
package com.privotec.publishingsdk.adsproviders.inmobi;

import android.app.Activity;

import com.privotec.publishingsdk.core.PublishingSDKErrors;
import com.privotec.publishingsdk.core.utils.LocationInternalDelegate;
import com.privotec.publishingsdk.services.AdsProvidersDelegate;
import com.privotec.publishingsdk.services.InterstitialsAdsProviders;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An Activity for the providers, and both delegates, recording each call in mCalls; the example prints it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProvidersTestBase implements AdsProvidersDelegate, LocationInternalDelegate {

    /**
     * Copy-on-write because a timer thread can record a call while the test thread reads or clears
     * the list.
     */
    protected final List<String> mCalls = new CopyOnWriteArrayList<>();
    protected Activity mActivity;

    @Before
    public void setUp() {
        // A new activity before each test, so that a finished activity from an earlier test does
        // not carry over.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The single path that every callback takes, so overriding it changes all of them at once.
     */
    protected void record(String call) {
        mCalls.add(call);
    }

    @Override
    public void requestCompleted() {
        record("requestCompleted");
    }

    @Override
    public void requestFailed() {
        record("requestFailed");
    }

    @Override
    public void bannerTapped() {
        record("bannerTapped");
    }

    @Override
    public void onLocationLoaded(String location, InterstitialsAdsProviders provider) {
        record("onLocationLoaded");
    }

    @Override
    public void onLocationFailed(String location, PublishingSDKErrors error, InterstitialsAdsProviders provider) {
        // The error's name is included so that tests can check which error was passed.
        record("onLocationFailed " + error);
    }

    @Override
    public void onShowFailed(String location, InterstitialsAdsProviders provider) {
        record("onShowFailed");
    }

    @Override
    public void onShown(String location, InterstitialsAdsProviders provider) {
        record("onShown");
    }

    @Override
    public void onClicked(String location, InterstitialsAdsProviders provider) {
        record("onClicked");
    }

    @Override
    public void onClosed(String location, InterstitialsAdsProviders provider) {
        // The provider's toString is recorded, which lets tests check which provider, or null, was
        // passed.
        record("onClosed " + provider);
    }
}
