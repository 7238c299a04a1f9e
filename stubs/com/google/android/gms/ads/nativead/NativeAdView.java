// Stand-in for Google Mobile Ads (not part of this project): the view that shows a native ad; showing it
// records the ad's impression, and a click on its call-to-action view is the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(final View view) {
        callToActionView = view;
    }

    public void setNativeAd(final NativeAd nativeAd) {
        callToActionView.setOnClickListener(v -> nativeAd.recordClick());
        nativeAd.recordImpression();
    }
}
