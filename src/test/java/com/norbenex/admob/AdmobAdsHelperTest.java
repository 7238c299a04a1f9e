/*
 * Drives the static AdmobAdsHelper against the Google Mobile Ads stubs under Robolectric and
 * checks the calls it sends to Unity, read from UnityPlayer.messages. Stub loads, shows and
 * initialisation are posted to the main looper, so each step is followed by idling the looper
 * before the messages are read. Each test starts from a freshly set up MainActivity handed to
 * Init, and sent() drains the list so every assertion sees only what the last steps produced.
 */
package com.norbenex.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.norbenex.MainActivity;
import com.norbenex.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsHelperTest {
    /**
     * Matches the pattern the stub ads accept (ca-app-pub-, digits, slash, digits), so loads with
     * it succeed, while "not-an-ad-unit" fails.
     */
    static final String UNIT = "ca-app-pub-0000000000000000/1111111111";
    /**
     * Paid events are expected as this text: the ad unit, the stub's ad source name, then the 1000
     * micros, USD and estimated precision 1 that the stub pays, joined by underscores.
     */
    static final String PAID = "(" + UNIT + "_StandInAdSource_1000_USD_1)";
    static final String TO = "VGame_NativeAdmob.";

    /**
     * The same list object UnityPlayer records into, so clearing it here also clears that record.
     */
    final List<String> unity = UnityPlayer.messages;
    ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdmobAdsHelper.Init(controller.get());
        unity.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles so the posted initialisation completes, then drops the OnInit message it sends.
     */
    void init(final boolean delayRefresh, final int delaySeconds) {
        AdmobAdsHelper.Init(delayRefresh, delaySeconds);
        idle();
        unity.clear();
    }

    List<String> sent() {
        // Copied before clearing, since the list is cleared right after.
        List<String> sent = List.copyOf(unity);
        unity.clear();
        return sent;
    }

    @Test
    public void initReportsToUnity() {
        AdmobAdsHelper.Init(false, 0);
        idle();
        assertEquals(List.of(TO + "OnInit()"), sent());
    }

    @Test
    public void rewardedInterstitialIsLoadedShownAndRewarded() throws InterruptedException {
        AdmobAdsHelper.LoadRewardedInterstitial(UNIT);
        idle();
        assertTrue(AdmobAdsHelper.IsRewardedInterstitialReady());

        AdmobAdsHelper.ShowRewardedInterstitial();
        // Unity asks again from its own thread before the ad is dismissed; that request runs after the dismissal.
        Thread unityThread = new Thread(AdmobAdsHelper::ShowRewardedInterstitial);
        unityThread.start();
        unityThread.join();
        // One idle runs the posted show with its shown, impression, paid, reward and dismissed
        // callbacks, then the second request; the expected list holds only one show, and the ad is
        // no longer ready.
        idle();
        assertEquals(List.of(TO + "RewardedInterstitial_onAdLoaded()", TO + "RewardedInterstitial_onAdShowed()",
                TO + "RewardedInterstitial_onAdImpression()", TO + "RewardedInterstitial_onPaidEvent" + PAID,
                TO + "RewardedInterstitial_OnRewarded(Reward_1)", TO + "RewardedInterstitial_OnDismissed()"), sent());
        assertFalse(AdmobAdsHelper.IsRewardedInterstitialReady());
    }

    @Test
    public void rewardedInterstitialWhoseAdUnitFailsIsNotReady() {
        // The id fails the stub's pattern, so only the failure message comes and the ad is not
        // ready.
        AdmobAdsHelper.LoadRewardedInterstitial("not-an-ad-unit");
        idle();
        assertEquals(List.of(TO + "RewardedInterstitial_OnAdFailedToLoad()"), sent());
        assertFalse(AdmobAdsHelper.IsRewardedInterstitialReady());
    }

    @Test
    public void appOpenAdIsShownByForceThenLoadedAgain() {
        // The idle lets the app open ad load; the messages this sends are then cleared.
        AdmobAdsHelper.InitAppOpenAd(UNIT, 60);
        idle();
        unity.clear();

        AdmobAdsHelper.ForceShowAppOpenAds();
        idle();
        // After the forced show's messages, the ad is loaded again, so onAdLoaded comes last.
        assertEquals(List.of(TO + "AppOpenAd_onAdShowed(" + UNIT + ")", TO + "AppOpenAd_onPaidEvent" + PAID,
                TO + "AppOpenAd_onAdLoaded(" + UNIT + ")"), sent());
    }

    @Test
    public void appOpenAdInForegroundIsHeldBackWhenNotDisplayableOrBeforeNextShowTime() {
        AdmobAdsHelper.InitAppOpenAd(UNIT, 0);
        idle();
        unity.clear();

        // With 0 set, coming back to the foreground shows nothing.
        AdmobAdsHelper.SetAppOpenAdsDisplayable(0);
        comeBackToForeground();
        assertEquals(List.of(), sent());

        // With 1 set and the second Init argument 0, coming back shows the ad.
        AdmobAdsHelper.SetAppOpenAdsDisplayable(1);
        comeBackToForeground();
        assertEquals(TO + "AppOpenAd_onAdShowed(" + UNIT + ")", sent().get(0));

        // Re-initialising with 60 and then updating the show time is expected to hold back the
        // next show.
        AdmobAdsHelper.InitAppOpenAd(UNIT, 60);
        AdmobAdsHelper.UpdateAppOpenAdsTime();
        comeBackToForeground();
        assertEquals(List.of(), sent());
    }

    void comeBackToForeground() {
        // Pause, stop, restart and resume are the lifecycle of leaving the app and coming back.
        controller.pause().stop().restart().resume();
        idle();
    }

    @Test
    public void nativeAdIsLoadedShownAtItsPlaceHiddenAndReloaded() {
        init(false, 0);
        AdmobAdsHelper.InitNativeAds(new String[]{UNIT}, new String[]{UNIT});
        idle();
        // The two arrays report as indexes 0 and 1, which ShowNativeAds, HideNativeAds and
        // IsNativeAdsReady then take; index 0 is shown in the small layout, index 1 in the medium
        // one.
        assertEquals(List.of(TO + "OnNativeAdLoaded(0)", TO + "OnNativeAdLoaded(1)"), sent());
        assertTrue(AdmobAdsHelper.IsNativeAdsReady(0));

        AdmobAdsHelper.ShowNativeAds(0, 30, 20, 300, 100, "#FFFFFF", "#000000");
        idle();
        View container = controller.get().findViewById(R.id.native_ad_container);
        View small = container.findViewById(R.id.gnt_small_native_ad);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) small.getLayoutParams();
        // The arguments 30, 20, 300, 100 are expected as top margin, left margin, width and
        // height.
        assertEquals(List.of(30, 20, 300, 100), List.of(place.topMargin, place.leftMargin, place.width, place.height));
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), List.of(container.getVisibility(), small.getVisibility()));
        // Showing records the ad's first impression, which alone pays.
        assertEquals(List.of(TO + "OnNativeAdPaid" + PAID), sent());

        AdmobAdsHelper.HideNativeAds(0);
        idle();
        assertEquals(List.of(View.GONE, View.GONE), List.of(container.getVisibility(), small.getVisibility()));
        // With no refresh delay, hiding loads a new ad, so OnNativeAdLoaded(0) comes again.
        assertEquals(List.of(TO + "OnNativeAdLoaded(0)"), sent());
    }

    @Test
    public void nativeAdThatArrivesAfterTheActivityIsDestroyedLetsLaterLoadsRun() {
        init(false, 0);
        AdmobAdsHelper.InitNativeAds(new String[]{UNIT}, new String[0]);
        controller.pause().stop().destroy();
        idle();
        // The activity is destroyed before the posted load answers, and nothing is expected to
        // reach Unity.
        assertEquals(List.of(), sent());

        AdmobAdsHelper.Init(Robolectric.buildActivity(MainActivity.class).setup().get());
        AdmobAdsHelper.InitNativeAds(new String[0], new String[]{UNIT});
        idle();
        // After a new activity is set, a load of the other index is still expected to run and
        // report.
        assertEquals(List.of(TO + "OnNativeAdLoaded(1)"), sent());
    }

    @Test
    public void nativeAdIsKeptWhileTheRefreshDelayRunsUnlessClicked() throws InterruptedException {
        // The refresh delay is on with 3600, so a hide within that span keeps the shown ad.
        init(true, 3600);
        AdmobAdsHelper.InitNativeAds(new String[0], new String[]{UNIT});
        idle();
        unity.clear();

        showAndHideMedium(false);
        assertEquals(List.of(TO + "OnNativeAdPaid" + PAID), sent());

        showAndHideMedium(true);
        // After a click, hiding reloads even while the delay runs; no paid message comes, since
        // this ad already recorded its impression.
        assertEquals(List.of(TO + "OnNativeAdLoaded(1)"), sent());

        // With the delay off, the newly loaded ad pays on its first show and hiding reloads.
        AdmobAdsHelper.SetDelayRefresh(0);
        AdmobAdsHelper.ShowNativeAds(1, 0, 0, 300, 250, "#FFFFFF", "#000000");
        idle();
        Thread.sleep(5);
        AdmobAdsHelper.HideNativeAds(1);
        idle();
        assertEquals(List.of(TO + "OnNativeAdPaid" + PAID, TO + "OnNativeAdLoaded(1)"), sent());
    }

    void showAndHideMedium(final boolean click) {
        AdmobAdsHelper.ShowNativeAds(1, 0, 0, 300, 250, "#FFFFFF", "#000000");
        idle();
        if (click)
            controller.get().findViewById(R.id.gtn_medium_native_ad).findViewById(R.id.native_ad_call_to_action).performClick();
        AdmobAdsHelper.HideNativeAds(1);
        idle();
    }

    @Test
    public void nativeAdUnitThatFailsToLoadIsTriedAgain() {
        init(false, 0);
        AdmobAdsHelper.InitNativeAds(new String[]{"not-an-ad-unit", UNIT}, new String[0]);
        idle();
        // The first unit fails and the second loads, so only index 0 reports loaded and one failed
        // load is logged.
        assertEquals(List.of(TO + "OnNativeAdLoaded(0)"), sent());
        assertEquals(1, failedLoads());

        // Advancing the looper clock by two seconds lets a retry of the failed unit run, logging a
        // second failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, failedLoads());
    }

    static long failedLoads() {
        // Counts AdmobAdsHelper log lines that end with the failing id, one for each failed load
        // attempt.
        return ShadowLog.getLogsForTag("AdmobAdsHelper").stream().filter(log -> log.msg.endsWith("not-an-ad-unit")).count();
    }
}
