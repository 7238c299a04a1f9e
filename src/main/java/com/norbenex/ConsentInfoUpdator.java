/*
 * Asks the User Messaging Platform for a consent update and reports the outcome to the Unity
 * object ConsentInfoUpdator through its OnCompleted message. SetMainActivity must run first,
 * because UpdateConsentInfo passes the stored activity to every platform call and to the
 * preference lookup. After a successful request, a consent form is shown if the platform requires
 * one. OnCompleted then carries the stored IABTCF_PurposeConsents string, or an empty string when
 * that key is absent. After a request error it carries an empty string.
 */
package com.norbenex;

import android.app.Activity;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

public class ConsentInfoUpdator {
    private static final String TAG = "ConsentInfoUpdator";

    private static Activity mainActivity;
    private static ConsentInformation consentInformation;

    public static void SetMainActivity(final Activity mainActivity) {
        ConsentInfoUpdator.mainActivity = mainActivity;
    }

    public static void UpdateConsentInfo() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(mainActivity);
        // The request runs asynchronously, so one of the two callbacks below runs later, possibly
        // after this method has returned.
        consentInformation.requestConsentInfoUpdate(
                mainActivity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        mainActivity,
                        (loadAndShowError) -> {
                            // A form error is only logged, and OnCompleted is still sent with
                            // whatever consents are already stored.
                            if (loadAndShowError != null){
                                // Consent gathering failed.
                                Log.w(TAG, String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                            }

                            // Consent has been gathered.
                            UnityPlayer.UnitySendMessage("ConsentInfoUpdator", "OnCompleted", PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("IABTCF_PurposeConsents", ""));
                        }
                ),
                (requestConsentError) -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));

                    UnityPlayer.UnitySendMessage("ConsentInfoUpdator", "OnCompleted", "");
                }
        );

        // This is checked right after the request starts, so it reflects consent state saved
        // earlier. When ads are already allowed, Unity gets OnCompleted here as well as from a
        // callback.
        if (consentInformation.canRequestAds()) {
            UnityPlayer.UnitySendMessage("ConsentInfoUpdator", "OnCompleted", PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("IABTCF_PurposeConsents", ""));
        }
    }
}
