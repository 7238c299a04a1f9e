// Stand-in for Google Mobile Ads (not part of this project): an ad request, with nothing to set.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
