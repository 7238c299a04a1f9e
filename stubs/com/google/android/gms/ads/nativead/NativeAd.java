// Stand-in for Google Mobile Ads (not part of this project): a native ad, its texts naming its ad unit.
// Its first impression pays; a click on its view is told to the ad loader's listener.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.StandInAd;

public class NativeAd extends StandInAd {
    private final String adUnit;
    private final AdListener adListener;
    private boolean impressionRecorded = false;

    public NativeAd(final String adUnit, final AdListener adListener) {
        this.adUnit = adUnit;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Stand-in native ad";
    }

    public String getBody() {
        return "Served for " + adUnit + " by " + AD_SOURCE_NAME;
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
        // Holds nothing to release.
    }

    void recordImpression() {
        if (impressionRecorded) return;
        impressionRecorded = true;
        reportPaid();
    }

    void recordClick() {
        adListener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
