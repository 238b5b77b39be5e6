/*
 * Interstitial provider contract: cache an ad, show it, or stop, under a name.
 */
package com.privotec.publishingsdk.services;

public interface InterstitialsAdsProviders {

    String getName();

    void stopAds();

    boolean cacheAd();

    void show();
}
