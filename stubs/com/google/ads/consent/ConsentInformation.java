// Stands in for com.google.ads.consent.ConsentInformation (legacy Consent SDK, an ad consent service): answers from what is stored on the device, no server.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent status and the user's location are kept in the app's preferences. Until set, the
 * user is outside the EEA, where ads are personalized; in the EEA the status stays UNKNOWN until
 * the user answers the consent form. Tests set them with {@link #setDebugGeography} and
 * {@link #setConsentStatus}.
 */
public class ConsentInformation {
    private static final String PREFS = "legacy_consent";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_GEOGRAPHY = "debug_geography";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /** Tells the listener, on the main thread, the status stored or, with none, the default. */
    public void requestConsentInfoUpdate(String[] publisherIds,
            ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return DebugGeography.DEBUG_GEOGRAPHY_EEA.name().equals(
                prefs.getString(KEY_GEOGRAPHY, null));
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        prefs.edit().putString(KEY_GEOGRAPHY, debugGeography.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        String status = prefs.getString(KEY_STATUS, null);
        if (status != null) {
            return ConsentStatus.valueOf(status);
        }
        return isRequestLocationInEeaOrUnknown() ? ConsentStatus.UNKNOWN
                : ConsentStatus.PERSONALIZED;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        prefs.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }
}
