// Stands in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK, an ad service: plain placeholder ads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
