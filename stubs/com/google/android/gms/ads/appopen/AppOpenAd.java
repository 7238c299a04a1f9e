// Stand-in for Google Mobile Ads (not part of this project): an app open ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

public class AppOpenAd extends StandInAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(final Context context, final String adUnit, final AdRequest adRequest, final int orientation, final AppOpenAdLoadCallback callback) {
        answerLoad(adUnit, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
    }

    /**
     * The activity is ignored; nothing is displayed, only the callbacks are posted.
     */
    public void show(final Activity activity) {
        showFullScreen(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
