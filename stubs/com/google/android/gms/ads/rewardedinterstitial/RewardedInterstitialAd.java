// Stand-in for Google Mobile Ads (not part of this project): a rewarded interstitial ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAd;

/**
 * Delegates to StandInAd; context, request and activity are ignored, unlike the real SDK.
 */
public class RewardedInterstitialAd extends StandInAd {
    public static void load(final Context context, final String adUnit, final AdRequest adRequest, final RewardedInterstitialAdLoadCallback callback) {
        answerLoad(adUnit, () -> callback.onAdLoaded(new RewardedInterstitialAd()), callback::onAdFailedToLoad);
    }

    public void show(final Activity activity, final OnUserEarnedRewardListener rewardListener) {
        showFullScreen(rewardListener);
    }
}
