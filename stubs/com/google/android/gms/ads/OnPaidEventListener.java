// Stand-in for Google Mobile Ads (not part of this project): hears what an ad paid.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
