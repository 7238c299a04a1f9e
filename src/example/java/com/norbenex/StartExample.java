/*
 * Drives MainActivity through the consent, rewarded interstitial, app open and native ad calls in
 * the order listed, printing each call before it is made. Robolectric builds and resumes the
 * activity. After most steps idle() runs whatever is queued on the main looper, so later readiness
 * checks see the effects of earlier calls. main runs the single test through JUnitCore, prints any
 * failure traces and sets the exit code.
 */
package com.norbenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbenex.admob.AdmobAdsHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game's activity and makes, in turn, the calls that the game's scripts make, letting the main
 * looper run between them; the stand-in UnityPlayer prints what Unity receives ("Unity <- ...").
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    static final String REWARDED_INTERSTITIAL = "ca-app-pub-0000000000000000/1000000001";
    static final String APP_OPEN = "ca-app-pub-0000000000000000/1000000002";
    static final String SMALL_NATIVE = "ca-app-pub-0000000000000000/1000000003";
    static final String MEDIUM_NATIVE = "ca-app-pub-0000000000000000/1000000004";

    /**
     * Exits with 0 when the test passed and with 1 when any failure was recorded.
     */
    public static void main(final String[] args) {
        Result result = JUnitCore.runClasses(StartExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric's main thread does not end by itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs every task now queued on the main looper; without it, work posted by the previous call
     * would still be pending when the next call or check runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only prints the description; the caller then makes the call itself.
     */
    static void call(final String name) {
        System.out.println("Game -> " + name);
    }

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume before it is handed to the
        // helpers.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        call("ConsentInfoUpdator.SetMainActivity, UpdateConsentInfo");
        ConsentInfoUpdator.SetMainActivity(activity);
        ConsentInfoUpdator.UpdateConsentInfo();
        idle();

        call("AdmobAdsHelper.Init(activity), Init(true, 30)");
        AdmobAdsHelper.Init(activity);
        AdmobAdsHelper.Init(true, 30);
        idle();

        call("LoadRewardedInterstitial(" + REWARDED_INTERSTITIAL + ")");
        AdmobAdsHelper.LoadRewardedInterstitial(REWARDED_INTERSTITIAL);
        idle();
        // The readiness value is read while the string is built, after the idle that followed the
        // load.
        call("IsRewardedInterstitialReady() = " + AdmobAdsHelper.IsRewardedInterstitialReady());
        call("ShowRewardedInterstitial()");
        AdmobAdsHelper.ShowRewardedInterstitial();
        idle();

        call("InitAppOpenAd(" + APP_OPEN + ", 30)");
        AdmobAdsHelper.InitAppOpenAd(APP_OPEN, 30);
        idle();
        call("ForceShowAppOpenAds()");
        AdmobAdsHelper.ForceShowAppOpenAds();
        idle();
        // No idle follows these two calls; anything they post runs during the idle after
        // InitNativeAds.
        call("UpdateAppOpenAdsTime(), SetAppOpenAdsDisplayable(1)");
        AdmobAdsHelper.UpdateAppOpenAdsTime();
        AdmobAdsHelper.SetAppOpenAdsDisplayable(1);

        call("InitNativeAds([" + SMALL_NATIVE + "], [" + MEDIUM_NATIVE + "])");
        AdmobAdsHelper.InitNativeAds(new String[]{SMALL_NATIVE}, new String[]{MEDIUM_NATIVE});
        idle();
        call("IsNativeAdsReady(0) = " + AdmobAdsHelper.IsNativeAdsReady(0) + ", IsNativeAdsReady(1) = " + AdmobAdsHelper.IsNativeAdsReady(1));
        call("ShowNativeAds(1, 100, 20, 600, 500, #FFFFFF, #202020)");
        AdmobAdsHelper.ShowNativeAds(1, 100, 20, 600, 500, "#FFFFFF", "#202020");
        idle();
        call("HideNativeAds(1)");
        AdmobAdsHelper.HideNativeAds(1);
        idle();
        call("IsNativeAdsReady(1) = " + AdmobAdsHelper.IsNativeAdsReady(1) + " (shown less than 30 s ago, so kept)");
    }
}
