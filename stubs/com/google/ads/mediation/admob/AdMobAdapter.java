// Stands in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, an ad service): named only as the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
