// Stand-in for Google Mobile Ads (not part of this project): what the stand-in ads share. Loads answer on the
// main looper: an ad unit id that is empty or not shaped like one fails, any other loads an ad of the stand-in ad source.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Consumer;

public class StandInAd {
    public static final String AD_SOURCE_NAME = "StandInAdSource";

    private OnPaidEventListener onPaidEventListener;
    private FullScreenContentCallback fullScreenContentCallback;

    public static void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void answerLoad(final String adUnit, final Runnable loaded, final Consumer<LoadAdError> failed) {
        post(() -> {
            if (adUnit.matches("ca-app-pub-\\d+/\\d+"))
                loaded.run();
            else
                failed.accept(new LoadAdError());
        });
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(new AdapterResponseInfo(AD_SOURCE_NAME));
    }

    public void setOnPaidEventListener(final OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Pays an estimated 1000 micros of USD for an impression. */
    protected void reportPaid() {
        onPaidEventListener.onPaidEvent(new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 1000));
    }

    /** Shows the ad full screen: shown, impression, paid, the reward when there is one, then dismissed. */
    protected void showFullScreen(final OnUserEarnedRewardListener rewardListener) {
        post(() -> {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
            reportPaid();
            if (rewardListener != null)
                rewardListener.onUserEarnedReward(new RewardItem("Reward", 1));
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }
}
