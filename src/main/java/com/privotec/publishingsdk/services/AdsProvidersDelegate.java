/*
 * Callbacks a banner provider makes after each ad request and on a tap.
 */
package com.privotec.publishingsdk.services;

public interface AdsProvidersDelegate {

	void requestCompleted();

	void requestFailed();

	void bannerTapped();
}
