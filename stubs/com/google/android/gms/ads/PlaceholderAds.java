// The ad stand-ins' own helper (no SDK counterpart): what the placeholder ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PlaceholderAds {
    private static final String DOMAIN = "com.google.android.gms.ads";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_AD_REUSED = 1;

    private PlaceholderAds() {
    }

    /** Ad callbacks arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** A placeholder ad loads for every request that names an ad unit; null means it loads. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "No ad unit id.", DOMAIN);
        }
        return null;
    }

    /** An interstitial or app-open ad: nothing to see, it is shown and at once dismissed. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback fullScreenContentCallback;
        private boolean shown;

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.fullScreenContentCallback = callback;
        }

        /**
         * Reports the ad shown and then dismissed, on the main thread, to the callback set by
         * then. An ad is shown once; showing it again reports a failure.
         */
        public void show(Activity activity) {
            if (shown) {
                post(() -> {
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(
                                ERROR_CODE_AD_REUSED, "The ad has already been shown.", DOMAIN));
                    }
                });
                return;
            }
            shown = true;
            post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                }
            });
            post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
