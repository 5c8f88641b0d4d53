// Stands in for com.google.android.ump.ConsentForm (User Messaging Platform, an ad consent service: no form is needed).
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when nothing failed. */
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
