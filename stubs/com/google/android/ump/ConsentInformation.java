// Stand-in for Google's User Messaging Platform (not part of this project): the update succeeds on the main
// looper; ads may be requested once consent was gathered.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

public class ConsentInformation {
    private final Context context;

    ConsentInformation(final Context context) {
        this.context = context;
    }

    static void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void requestConsentInfoUpdate(final Activity activity, final ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         final OnConsentInfoUpdateFailureListener onFailure) {
        post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(UserMessagingPlatform.PURPOSE_CONSENTS);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
