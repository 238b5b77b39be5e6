/*
 * Drives InMobiAdsProviders through the stub SDK and checks the callbacks recorded in mCalls. Keys
 * have the form account;placement, and the stub fails a load whose placement is 0 or below, so
 * "acct;42" loads and "acct;0" fails. Most tests use show(), which builds the provider, puts its
 * view in the activity and requests one ad. The size and key tests build their providers
 * themselves.
 */
package com.privotec.publishingsdk.adsproviders.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class InMobiAdsProvidersTest extends ProvidersTestBase {

    private InMobiAdsProviders mProvider;
    private ViewGroup mContainer;

    private void show(String key) {
        mProvider = new InMobiAdsProviders(mActivity, key, "portrait");
        mContainer = (ViewGroup) mProvider.createAdView(this);
        mActivity.setContentView(mContainer);
        mProvider.requestAd();
    }

    @Test
    public void requestAdShowsOneBannerEachTime() {
        show("acct;42");
        // A second request must replace the first banner rather than add another. The container
        // still holds one child, and requestCompleted is recorded once for each request.
        mProvider.requestAd();
        assertEquals(1, mContainer.getChildCount());
        assertTrue(mContainer.getChildAt(0) instanceof InMobiBanner);
        assertEquals(List.of("requestCompleted", "requestCompleted"), mCalls);
    }

    @Test
    public void tapOnBannerCallsBannerTapped() {
        show("acct;42");
        // The stub banner reports a click as an ad interaction, and the test expects it to arrive
        // as bannerTapped.
        mContainer.getChildAt(0).performClick();
        assertEquals(List.of("requestCompleted", "bannerTapped"), mCalls);
    }

    @Test
    public void failedLoadCallsRequestFailedAndShowsNothing() {
        show("acct;0");
        // Placement 0 fails the stub's check, so no banner should be added to the container.
        assertEquals(List.of("requestFailed"), mCalls);
        assertEquals(0, mContainer.getChildCount());
    }

    /** The size before createAdView, then after it, on a screen of these qualifiers. */
    private String sizes(String qualifiers, String orientation) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // Built after setQualifiers so that its configuration has the new screen size.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mProvider = new InMobiAdsProviders(mActivity, "acct;42", orientation);
        // Before createAdView the provider is expected to report 320x50, whatever the screen.
        String before = mProvider.getWidth() + "x" + mProvider.getHeight();
        mProvider.createAdView(this);
        return before + " " + mProvider.getWidth() + "x" + mProvider.getHeight();
    }

    @Test
    public void bannerSizeFollowsScreenWidthAndOrientation() {
        // Portrait takes the shorter side: min(800, 1280) = 800, which is at least 728, so the
        // banner is 728x90.
        assertEquals("320x50 728x90", sizes("w800dp-h1280dp", "portrait"));
        // Landscape takes the longer side: max(320, 500) = 500, which lies in 468..727, so the
        // banner is 468x60.
        assertEquals("320x50 468x60", sizes("w320dp-h500dp", "landscape"));
        // Portrait on w500dp-h320dp uses 320, which is below 468, so the banner stays 320x50.
        assertEquals("320x50 320x50", sizes("w500dp-h320dp", "portrait"));
    }

    @Test
    public void keysNeedSeparatorAndNumericPlacement() {
        // For both provider kinds, a key without ';' is expected to raise
        // IllegalArgumentException, and a non-numeric placement is expected to raise
        // NumberFormatException.
        assertThrows(IllegalArgumentException.class, () -> new InMobiAdsProviders(mActivity, "acct42", "portrait"));
        assertThrows(NumberFormatException.class, () -> new InMobiAdsProviders(mActivity, "acct;x", "portrait"));
        assertThrows(IllegalArgumentException.class, () -> new InMobiInterstitialsAdsProviders(mActivity, "acct42", this));
        assertThrows(NumberFormatException.class, () -> new InMobiInterstitialsAdsProviders(mActivity, "acct;x", this));
    }
}
