// Stands in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads SDK, an ad service: a full-screen placeholder that is shown and then dismissed).
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.PlaceholderAds;

public class AppOpenAd extends PlaceholderAds.FullScreenAd {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            AppOpenAdLoadCallback loadCallback) {
        PlaceholderAds.post(() -> {
            LoadAdError error = PlaceholderAds.loadError(adUnitId);
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                // Every request that names an ad unit loads an ad here, with no network request,
                // unlike the SDK.
                loadCallback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
