/*
 * Keeps at most one app open ad cached and shows it when allowed, reporting loads, shows and paid
 * events to the Unity object VGame_NativeAdmob. init stores the ad unit, starts the first load and
 * sets the next allowed show time to now. A cached ad stays usable for four hours after loading.
 * Automatic shows depend on the displayable flag and the next show time. Every show attempt, even
 * one with no ad ready, moves that time forward by the configured delay and can trigger a reload.
 */
package com.norbenex.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.unity3d.player.UnityPlayer;

import java.util.Date;

public class AppOpenAdHandler {
    private static final String LOG_TAG = "AppOpenAdHandler";

    private static AppOpenAd appOpenAd = null;
    private static long loadTime = 0;
    private static boolean isShowing = false;
    private static boolean initialized = false;
    private static long nextShowTime = 0;
    private static String adUnit;
    private static int _delayForSeconds = 0;
    private static boolean displayable = true;
    /**
     * Prevents a second load from starting while one is in flight.
     */
    private static boolean isLoadingAd = false;

    public static void init(final Context context, final String adUnit, final int delayForSeconds) {
        initialized = true;
        AppOpenAdHandler.adUnit = adUnit;

        loadAd(context);

        _delayForSeconds = delayForSeconds;
        // Allows the first automatic show at once, and later shows wait for UpdateNextShowTime.
        nextShowTime = new Date().getTime();
    }

    public static boolean isShowingAd() {
        return isShowing;
    }

    private static void loadAd(final Context context) {
        // No load starts while one is running or a fresh ad is cached, so an ad older than four
        // hours gets replaced.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, adUnit, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // Starts the four-hour validity window.
                        loadTime = (new Date()).getTime();

                        UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "AppOpenAd_onAdLoaded", adUnit);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        isLoadingAd = false;

                        UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "AppOpenAd_onAdLoadFailed", adUnit);
                    }
                });
    }

    /**
     * Example: an ad loaded 3 hours 59 minutes ago is below 3600000 × 4 = 14400000 ms and is still
     * valid; at exactly 4 hours it is not.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - AppOpenAdHandler.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    private static boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public static void showAdIfAvailable(final Activity activity) {
        // Skipped while disabled or before nextShowTime.
        if (displayable == false || nextShowTime > new Date().getTime())
            return;

        showAdIfAvailable(
                activity,
                () -> UpdateNextShowTime());
    }

    /**
     * Bypasses the displayable flag and the delay, but still won't show over a showing ad or
     * without a usable one.
     */
    public static void ForceShow(final Activity activity) {
        showAdIfAvailable(
            activity,
            () -> UpdateNextShowTime());
    }

    public static void UpdateNextShowTime() {
        // Example: a 30 second delay puts the next show at the current time plus 30000 ms.
        nextShowTime = new Date().getTime() + _delayForSeconds * 1000L;
    }

    public static void SetDisplayable(boolean value) {
        displayable = value;
    }

    private static void showAdIfAvailable(
            final Activity activity,
            final OnShowAdCompleteListener onShowAdCompleteListener) {
        Log.d(LOG_TAG, "showAdIfAvailable");

        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            Log.d(LOG_TAG, "The app open ad is already showing.");
            return;
        }

        Log.d(LOG_TAG, "showAdIfAvailable 1");
        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.");
            // The listener runs even with no ad, so the delay restarts. The reload runs only after
            // init has set the ad unit.
            onShowAdCompleteListener.onShowAdComplete();
            if(initialized)
                loadAd(activity);
            return;
        }

        Log.d(LOG_TAG, "showAdIfAvailable 1");

        String adSourceName = appOpenAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenAdHandler.appOpenAd = null;
                        isShowing = false;

                        onShowAdCompleteListener.onShowAdComplete();

                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenAdHandler.appOpenAd = null;
                        isShowing = false;

                        onShowAdCompleteListener.onShowAdComplete();

                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "AppOpenAd_onAdShowed", adUnit);
                    }
                });
        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
            public void onPaidEvent(final AdValue adValue) {
                long valueInMicros = adValue.getValueMicros();
                String currencyCode = adValue.getCurrencyCode();
                int precision = adValue.getPrecisionType();

                UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "AppOpenAd_onPaidEvent", adUnit + "_" + adSourceName + "_" + valueInMicros + "_" + currencyCode + "_" + precision);
            }
        });

        // Set before show so that a second call in the meantime returns early.
        isShowing = true;
        appOpenAd.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
