// Stands in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, an ad service: plain placeholder ads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
