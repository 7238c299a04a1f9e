// Stand-in for Google Mobile Ads (not part of this project): hears that initialising ended.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
