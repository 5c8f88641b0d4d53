// Stands in for com.google.ads.consent.ConsentStatus (legacy Consent SDK, an ad consent service).
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
