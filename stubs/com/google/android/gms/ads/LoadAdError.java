// Stand-in for Google Mobile Ads (not part of this project): a failed load, whose response loaded no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(null);
    }
}
