// Stands in for com.google.ads.consent.DebugGeography (legacy Consent SDK, an ad consent service): where the stand-in places the user.
package com.google.ads.consent;

public enum DebugGeography {
    /** No location is set: the user is taken to be outside the EEA. */
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
