// Stand-in for Google's User Messaging Platform (not part of this project): the consent form's listener.
package com.google.android.ump;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
