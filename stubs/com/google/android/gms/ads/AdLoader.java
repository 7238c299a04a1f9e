// Stand-in for Google Mobile Ads (not part of this project): loads one native ad for an ad unit.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(final Builder builder) {
        this.builder = builder;
    }

    /**
     * Unlike the real SDK, which fetches over the network, this stub ignores the request and
     * judges only the ad unit's shape.
     */
    public void loadAd(final AdRequest adRequest) {
        StandInAd.answerLoad(builder.adUnit,
                () -> builder.onNativeAdLoadedListener.onNativeAdLoaded(new NativeAd(builder.adUnit, builder.adListener)),
                builder.adListener::onAdFailedToLoad);
    }

    public static class Builder {
        private final String adUnit;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
        private AdListener adListener;

        public Builder(final Context context, final String adUnit) {
            this.adUnit = adUnit;
        }

        public Builder forNativeAd(final NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(final AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
