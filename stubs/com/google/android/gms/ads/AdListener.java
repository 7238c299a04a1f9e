// Stand-in for Google Mobile Ads (not part of this project): hears of a native ad's clicks and failed loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
