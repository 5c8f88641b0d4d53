// Stands in for com.google.ads.consent.ConsentInfoUpdateListener (legacy Consent SDK, an ad consent service).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
