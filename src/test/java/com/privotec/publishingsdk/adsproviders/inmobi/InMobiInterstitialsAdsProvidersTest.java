/*
 * Checks how InMobiInterstitialsAdsProviders turns the stub interstitial's events into
 * LocationInternalDelegate calls recorded in mCalls. A full cycle caches an ad, shows the stub's
 * full-screen dialog, clicks its view and dismisses it. Other tests cover a repeat cache while an
 * ad is ready, failed loads and shows, and stopAds. Clearing mCalls between phases keeps each
 * assertion to the calls of one phase.
 */
package com.privotec.publishingsdk.adsproviders.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;

public class InMobiInterstitialsAdsProvidersTest extends ProvidersTestBase {

    private InMobiInterstitialsAdsProviders provider(String key) {
        return new InMobiInterstitialsAdsProviders(mActivity, key, this);
    }

    /** Caches an ad, checks it was reported loaded, then shows it with mCalls cleared. */
    private Dialog cacheAndShow(InMobiInterstitialsAdsProviders provider) {
        // cacheAd returns true on success, and onLocationLoaded must already be recorded when it
        // returns.
        assertTrue(provider.cacheAd());
        assertTrue(mCalls.contains("onLocationLoaded"));
        mCalls.clear();
        provider.show();
        // The stub shows a Dialog, and this returns the most recently shown one.
        return ShadowDialog.getLatestDialog();
    }

    private void close(Dialog dialog) {
        dialog.dismiss();
        // Dialog delivers its dismiss listener through a message on the main looper, so onClosed
        // is recorded only once that looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cacheShowTapAndClose() {
        InMobiInterstitialsAdsProviders provider = provider("acct;42");
        // Child 0 of the dialog's content frame is the stub's ad view, and clicking it fires
        // onAdInteraction, which the test expects as onClicked.
        Dialog dialog = cacheAndShow(provider);
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        close(dialog);
        // onClosed records the provider's toString, so this checks that the provider passed
        // itself.
        assertEquals(List.of("onShown", "onClicked", "onClosed " + provider), mCalls);

        mCalls.clear();
        // A second cycle on the same provider is expected to pass null as the provider to
        // onClosed.
        close(cacheAndShow(provider));
        assertEquals(List.of("onShown", "onClosed null"), mCalls);
    }

    @Test
    public void cacheAdWhileReadyReportsLoadedFromTimer() throws InterruptedException {
        InMobiInterstitialsAdsProviders provider = provider("acct;42");
        provider.cacheAd();
        mCalls.clear();
        // Caching again while an ad is ready returns true, and onLocationLoaded is expected to
        // arrive later from a timer thread.
        assertTrue(provider.cacheAd());
        // Polls for up to 100 x 20 ms = 2 s for that callback.
        for (int i = 0; i < 100 && mCalls.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(List.of("onLocationLoaded"), mCalls);
    }

    @Test
    public void failedLoadAndShowReportErrors() {
        // Placement 0 fails the stub's check, which is reported with the one base error.
        provider("acct;0").cacheAd();
        assertEquals(List.of("onLocationFailed PSDK_CORE_BASE_ERROR"), mCalls);

        InMobiInterstitialsAdsProviders provider = provider("acct;42");
        provider.cacheAd();
        mCalls.clear();
        // A finishing activity makes the stub's show report a display failure.
        mActivity.finish();
        provider.show();
        assertEquals(List.of("onShowFailed"), mCalls);
    }

    @Test
    public void stopAdsBlocksCachingAndEndsThePollTimer() throws InterruptedException {
        // Snapshot of the threads alive before the provider exists, so that only threads started
        // afterwards are examined below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        InMobiInterstitialsAdsProviders provider = provider("acct;42");
        provider.stopAds();
        // After stopAds, cacheAd is expected to return false and to record nothing.
        assertFalse(provider.cacheAd());
        assertEquals(List.of(), mCalls);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread Timer-N by default, and each such new thread must
            // end within 1 s.
            if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }
}
