// Stands in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, an ad service: plain placeholder ads).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** The placeholder ads need no set-up: ads load whether or not this ran. */
    public static void initialize(Context context) {
    }
}
