// Stands in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, an ad service: plain placeholder ads).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /** Extras for an ad network, e.g. "npa" = "1"; the placeholder ads are the same either way. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
