/*
 * Stand-in for the PremiumHelper SDK's loaded interstitial ad (ad services are not rebuilt here: none
 * is ever loaded, so the app's code takes its no-ad path).
 */
package com.zipoapps.ads;

public interface InterstitialAd {
    void show();
}
