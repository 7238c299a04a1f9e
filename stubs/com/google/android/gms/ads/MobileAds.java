// Stand-in for Google Mobile Ads (not part of this project): initialising reports completion on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(final Context context, final OnInitializationCompleteListener listener) {
        StandInAd.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
