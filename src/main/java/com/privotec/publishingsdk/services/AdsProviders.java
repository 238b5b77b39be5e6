/*
 * Banner provider contract; the tests call createAdView, with a delegate, before requestAd.
 */
package com.privotec.publishingsdk.services;

import android.view.View;

public interface AdsProviders {

	View createAdView(AdsProvidersDelegate delegate);

	void requestAd();

	int getWidth();

	int getHeight();
}
