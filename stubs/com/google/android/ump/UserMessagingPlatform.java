// Stand-in for Google's User Messaging Platform (not part of this project). The consent form stands in for the
// user's answer, consent to every purpose, and stores it under IABTCF_PurposeConsents in the default shared
// preferences, where the real platform keeps it; it answers on the main looper, with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceManager;

public class UserMessagingPlatform {
    static final String PURPOSE_CONSENTS = "IABTCF_PurposeConsents";

    public static ConsentInformation getConsentInformation(final Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(final Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation.post(() -> {
            if (!getConsentInformation(activity).canRequestAds())
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(PURPOSE_CONSENTS, "11111111111").apply();
            listener.onConsentFormDismissed(null);
        });
    }
}
