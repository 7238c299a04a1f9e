package com.norbenex.admob;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norbenex.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * A FrameLayout that keeps a first-in, first-out queue of loaded AdMob native ads, each paired
 * with the ad unit it came from, and shows the oldest one in an inflated NativeAdView. Init must
 * run first, because SetDisplay and ShowAd use the views it looks up. AddAd appends to the queue
 * and ShowAd displays its head. RefreshAds destroys the head and returns its unit so the caller
 * can load a replacement. Visibility serves as the showing state, and showTime records when the
 * current showing began.
 */
public class NativeAdViewContainer extends FrameLayout {
    public boolean clicked = false;

    /**
     * ads and adUnits are parallel lists: AddAd and RefreshAds change both at the same index, so
     * ads.get(i) came from adUnits.get(i).
     */
    private final ArrayList<NativeAd> ads = new ArrayList<>();
    private final ArrayList<String> adUnits = new ArrayList<>();
    private int type;
    private long showTime = 0;
    private NativeAdView adView;
    private TextView headlineView;
    private TextView bodyView;
    private Button callToActionView;

    public NativeAdViewContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // type: 0 small, 1 medium
    public void Init(final int type, final int buttonResId) {
        this.type = type;

        // Inflating with attachToRoot false returns the NativeAdView itself rather than this
        // container, and addView then attaches it. Calling Init twice adds a second ad view.
        adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_view, this, false);
        addView(adView);
        headlineView = adView.findViewById(R.id.native_ad_headline);
        bodyView = adView.findViewById(R.id.native_ad_body);
        callToActionView = adView.findViewById(R.id.native_ad_call_to_action);
        callToActionView.setBackgroundResource(buttonResId);
        // Registering the button as the call-to-action view lets the NativeAdView handle its
        // clicks as ad clicks.
        adView.setCallToActionView(callToActionView);
    }

    public int GetId() {
        return type;
    }

    public void AddAd(final NativeAd ad, final String adUnit) {
        ads.add(ad);
        adUnits.add(adUnit);
    }

    public boolean HaveAd() {
        return ads.size() > 0;
    }

    public void SetDisplay(final int top, final int left, final int width, final int height, final String color, final String bgColor) {
        LayoutParams params = new LayoutParams(width, height);
        params.topMargin = top;
        params.leftMargin = left;
        setLayoutParams(params);

        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on a string it cannot read.
        headlineView.setTextColor(Color.parseColor(color));
        bodyView.setTextColor(Color.parseColor(color));
        adView.setBackgroundColor(Color.parseColor(bgColor));
    }

    // Shows the first loaded ad.
    public void ShowAd() {
        // Throws IndexOutOfBoundsException when no ad is queued, so callers check HaveAd first.
        NativeAd ad = ads.get(0);
        headlineView.setText(ad.getHeadline());
        bodyView.setText(ad.getBody());
        callToActionView.setText(ad.getCallToAction());
        adView.setNativeAd(ad);

        // The start time is set only when the view was not already visible, so calling ShowAd
        // again while showing keeps the earlier epoch-millisecond start.
        if (!IsShowing())
            showTime = new Date().getTime();
        setVisibility(VISIBLE);
    }

    public void HideAd() {
        setVisibility(GONE);
    }

    public boolean IsShowing() {
        return getVisibility() == VISIBLE;
    }

    public long GetShowTime() {
        return showTime;
    }

    // Drops the shown ad and hands back its ad unit, or "", for a new load.
    public String RefreshAds() {
        // Reset even when the queue is empty and "" is returned.
        clicked = false;
        if (ads.size() == 0)
            return "";

        // Destroys the ad that ShowAd displayed at index 0; the next queued ad, if any, becomes
        // the head.
        ads.remove(0).destroy();
        return adUnits.remove(0);
    }
}
