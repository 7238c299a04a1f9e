// Stand-in for Google Mobile Ads (not part of this project): hears how a full-screen ad's load ended.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(final AdT ad) {
    }

    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
