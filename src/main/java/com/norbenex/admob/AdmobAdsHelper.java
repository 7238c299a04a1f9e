/*
 * Bridges Unity calls to the Google Mobile Ads SDK for a rewarded interstitial, small and medium
 * native ads, and app open ads. Each event is reported to the Unity object VGame_NativeAdmob.
 * Init(Activity) must run first, because it stores the activity and finds the native container and
 * views that later calls use. Init(boolean, int) then starts the SDK and sets the flag that native
 * show and hide require. Native loads share one AdLoader: while a load is in flight, further
 * requests wait in a queue that each finished or failed load advances.
 */
package com.norbenex.admob;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.unity3d.player.UnityPlayer;
import com.norbenex.R;

import java.util.ArrayList;
import java.util.Date;

public class AdmobAdsHelper {
    private static final String TAG = "AdmobAdsHelper";

    /**
     * Holds the last loaded rewarded interstitial, and null means none is ready. It is cleared
     * when the ad is dismissed, fails to show or fails to load.
     */
    private static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * When true, HideNativeAds skips reloading an unclicked native ad that was shown for less than
     * delaySeconds.
     */
    public static boolean delayRefresh = false;
    public static int delaySeconds;
    static boolean initialized = false;
    static ViewGroup nativeAdContainer;
    static Activity mainActivity;
    /**
     * Non-null while a native load is in flight, and it decides whether a new request loads at
     * once or is queued.
     */
    static AdLoader nativeAdLoader;
    /**
     * Holds native load requests made while nativeAdLoader was busy, and
     * UpdatePendingNativeAdsRequests takes them from the front.
     */
    static ArrayList<NativeAdLoadRequest> pendingNativeAdLoadRequests = new ArrayList<>();
    static NativeAdViewContainer mediumNativeAdView;
    static NativeAdViewContainer smallNativeAdView;

    /**
     * The container and both native views start hidden. Drawables are looked up by name, so a
     * missing one yields 0, which is passed to the view unchanged.
     */
    public static void Init(final Activity mainActivity) {
        AdmobAdsHelper.mainActivity = mainActivity;

        nativeAdContainer = (ViewGroup)mainActivity.findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.GONE);


        int mediumResId = mainActivity.getResources().getIdentifier("native_button", "drawable", mainActivity.getPackageName());
        mediumNativeAdView = nativeAdContainer.findViewById(R.id.gtn_medium_native_ad);
        mediumNativeAdView.Init(1, mediumResId);
        mediumNativeAdView.setVisibility(View.GONE);

        int smallResId = mainActivity.getResources().getIdentifier("native_button_small", "drawable", mainActivity.getPackageName());
        smallNativeAdView = nativeAdContainer.findViewById(R.id.gnt_small_native_ad);
        smallNativeAdView.Init(0, smallResId);
        smallNativeAdView.setVisibility(View.GONE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * initialized turns true only in the SDK completion callback, so native show and hide calls
     * made before Unity receives OnInit do nothing.
     */
    public static void Init(final boolean delayRefresh, final int delaySeconds) {
        AdmobAdsHelper.delayRefresh = delayRefresh;
        AdmobAdsHelper.delaySeconds = delaySeconds;

        mainActivity.runOnUiThread(() -> {
            MobileAds.initialize(mainActivity, initializationStatus -> {
                initialized = true;
                UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "OnInit", "");
            });
        });
    }

    /**
     * Only the delay changes, and delayRefresh keeps the value given to Init.
     */
    public static void SetDelayRefresh(final int delaySeconds) {
        AdmobAdsHelper.delaySeconds = delaySeconds;
    }

    public static void LoadRewardedInterstitial(final String adUnit) {
        // An empty ad unit is ignored without any message to Unity.
        if (adUnit.length() == 0) return;

        mainActivity.runOnUiThread(() -> {
            // Create the ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Load the rewarded interstitial ad.
            RewardedInterstitialAd.load(mainActivity, adUnit, adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(final RewardedInterstitialAd ad) {
                    String adSourceName = ad.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();

                    // A new load replaces any ad held earlier, and the content callback and paid
                    // listener are attached before it can be shown.
                    rewardedInterstitialAd = ad;
                    rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialHandler());
                    rewardedInterstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidEventListener(adUnit, adSourceName));

                    UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_onAdLoaded", "");
                }

                @Override
                public void onAdFailedToLoad(final LoadAdError loadAdError) {
                    rewardedInterstitialAd = null;
                    UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_OnAdFailedToLoad", "");
                }
            });
        });
    }

    /**
     * True from a successful load until the ad is dismissed or fails to show.
     */
    public static Boolean IsRewardedInterstitialReady() {
        return rewardedInterstitialAd != null;
    }

    public static void ShowRewardedInterstitial() {
        if (rewardedInterstitialAd == null) return;

        mainActivity.runOnUiThread(() -> {
            // The ad is checked again on the UI thread because a callback may have cleared it
            // after the first check. The reward is sent as type_amount, for example coins_10.
            if (rewardedInterstitialAd != null)
                rewardedInterstitialAd.show(mainActivity, rewardItem -> UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_OnRewarded", rewardItem.getType() + "_" + rewardItem.getAmount()));
        });
    }

    public static void InitAppOpenAd(final String adUnit, final int delayForSeconds) {
        mainActivity.runOnUiThread(() -> AppOpenAdHandler.init(mainActivity, adUnit, delayForSeconds));
    }

    public static void InitNativeAds(final String[] smallAdUnits, final String[] mediumAdUnits) {
        // Only logs when the SDK is not ready yet, and the loads below still start.
        if (initialized == false) {
            Log.e(TAG, "MobileAds Not Init");
        }

        mainActivity.runOnUiThread(() -> {
            // Each unit is requested once, but only a request made while no loader is busy starts
            // at once; the rest queue behind the shared loader.
            for (int i = 0; i < smallAdUnits.length; i++)
                LoadNativeAds_Implement(smallNativeAdView, smallAdUnits[i]);

            for (int i = 0; i < mediumAdUnits.length; i++)
                LoadNativeAds_Implement(mediumNativeAdView, mediumAdUnits[i]);
        });
    }

    public static boolean IsNativeAdsReady(final int type) {
        // Type 0 selects the small view and any other value selects the medium one.
        NativeAdViewContainer adHandler = type == 0 ? smallNativeAdView : mediumNativeAdView;

        return adHandler.HaveAd();
    }

    public static void ShowNativeAds(final int type, final int top, final int left, final int width, final int height, final String color, final String bg_color) {
        if (!initialized)
            return;

        mainActivity.runOnUiThread(() -> {
            NativeAdViewContainer adHandler = type == 0 ? smallNativeAdView : mediumNativeAdView;
            if (adHandler.HaveAd() == false)
                return;

            // The view is positioned and styled only when it holds an ad, and the shared container
            // is then made visible.
            adHandler.SetDisplay(top, left, width, height, color, bg_color);
            adHandler.ShowAd();

            nativeAdContainer.setVisibility(View.VISIBLE);
        });
    }

    public static void HideNativeAds(final int type) {
        if (!initialized)
            return;

        mainActivity.runOnUiThread(() -> {
            NativeAdViewContainer adHandler = type == 0 ? smallNativeAdView : mediumNativeAdView;

            if (adHandler.IsShowing()){
                adHandler.HideAd();

                long now = new Date().getTime();
                // Refresh unless the delay is active, the ad was not clicked and it was shown too recently.
                if (!delayRefresh || adHandler.clicked || adHandler.GetShowTime() + delaySeconds * 1000L < now) {
                    // RefreshAds supplies the unit to reload, and an empty string means nothing is
                    // loaded.
                    String adUnit = adHandler.RefreshAds();
                    if (adUnit.length() > 0) {
                        LoadNativeAds_Implement(adHandler, adUnit);
                    }
                }
            }

            // The container hides only once neither view is showing, so hiding one size leaves the
            // other visible.
            if (smallNativeAdView.IsShowing() == false && mediumNativeAdView.IsShowing() == false)
                nativeAdContainer.setVisibility(View.GONE);
        });
    }

    public static void ForceShowAppOpenAds() {
        mainActivity.runOnUiThread(() -> AppOpenAdHandler.ForceShow(mainActivity));
    }

    public static void UpdateAppOpenAdsTime() {
        AppOpenAdHandler.UpdateNextShowTime();
    }

    /**
     * 1 enables automatic app open ads and any other value disables them. ForceShowAppOpenAds
     * ignores this flag.
     */
    public static void SetAppOpenAdsDisplayable(int displayable) {
        AppOpenAdHandler.SetDisplayable(displayable == 1);
    }

    /**
     * Starts the load at once when no loader is busy and otherwise appends it to the queue, so at
     * most one native load runs at a time.
     */
    static void LoadNativeAds_Implement(final NativeAdViewContainer nativeAdHandler, final String adUnit) {
        if (nativeAdLoader == null) {
            LoadNativeAds_Internal(nativeAdHandler, adUnit);
        } else {
            pendingNativeAdLoadRequests.add(new NativeAdLoadRequest(nativeAdHandler, adUnit));
        }
    }

    /**
     * Stores the built loader in nativeAdLoader before loading, which marks it busy until a
     * callback calls UpdatePendingNativeAdsRequests.
     */
    static void LoadNativeAds_Internal(final NativeAdViewContainer nativeAdHandler, final String adUnit) {
        if (adUnit.length() > 0) {
            final int containerId = nativeAdHandler.GetId();
            final AdLoader.Builder builder = new AdLoader.Builder(mainActivity, adUnit);
            nativeAdLoader = builder.forNativeAd(na -> {
                try {
                    // An ad that arrives after the activity is gone is destroyed instead of kept,
                    // and the loader is released. isDestroyed needs API 17, and the
                    // NoSuchMethodError branch falls back to the finishing and
                    // configuration-change checks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mainActivity.isDestroyed()) {
                        na.destroy();
                        nativeAdLoader = null;
                        return;
                    }
                } catch (NoSuchMethodError e) {
                    if (mainActivity.isFinishing() || mainActivity.isChangingConfigurations()) {
                        na.destroy();
                        nativeAdLoader = null;
                        return;
                    }
                }

                // The ad gets a paid listener with its unit and source name and is stored in its
                // view. Unity then receives the view's GetId value.
                String adSourceName = na.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
                na.setOnPaidEventListener(new OnAdsPaidListener(adUnit,adSourceName));
                nativeAdHandler.AddAd(na, adUnit);
                UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "OnNativeAdLoaded", "" + containerId);

                // Releases the loader and starts the next queued request, if any.
                UpdatePendingNativeAdsRequests();
            })
                    .withAdListener(new ImplementAdListener(nativeAdHandler, adUnit))
                    .build();

            nativeAdLoader.loadAd(new AdRequest.Builder().build());
        } else
            Log.e(TAG, "LoadAds_Internal adUnit length is 0");
    }

    /**
     * Clears the busy loader first so the next load can proceed. Queued entries with an empty unit
     * are skipped until a non-empty one is found, and an empty queue loads nothing further.
     */
    static void UpdatePendingNativeAdsRequests() {
        nativeAdLoader = null;

        NativeAdLoadRequest loadRequest = null;
        while (pendingNativeAdLoadRequests.size() > 0) {
            loadRequest = pendingNativeAdLoadRequests.remove(0);
            if (loadRequest.adUnit.length() > 0)
                break;
        }

        if (loadRequest != null)
            LoadNativeAds_Internal(loadRequest.adHandler, loadRequest.adUnit);
    }

    /**
     * Pairs a target view with an ad unit, and entries are consumed in arrival order.
     */
    public static class NativeAdLoadRequest {
        public NativeAdViewContainer adHandler;
        public String adUnit;

        NativeAdLoadRequest(final NativeAdViewContainer adHandler, final String adUnit) {
            this.adHandler = adHandler;
            this.adUnit = adUnit;
        }
    }

    /**
     * Sends rewarded interstitial revenue to Unity as unit_source_micros_currency_precision, with
     * the value in millionths of the currency unit.
     */
    static class RewardedInterstitialPaidEventListener implements OnPaidEventListener {
        final String adUnit;
        final String adSourceName;

        RewardedInterstitialPaidEventListener(final String adUnit, final String adSourceName) {
            this.adUnit = adUnit;
            this.adSourceName = adSourceName;
        }

        public void onPaidEvent(final AdValue adValue) {
            long valueInMicros = adValue.getValueMicros();
            String currencyCode = adValue.getCurrencyCode();
            int precision = adValue.getPrecisionType();

            UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_onPaidEvent", adUnit + "_" + adSourceName + "_" + valueInMicros + "_" + currencyCode + "_" + precision);
        }
    }

    static class RewardedInterstitialHandler extends FullScreenContentCallback {

        @Override
        public void onAdClicked() {
            // Called when a click is recorded for an ad.
            UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_OnClicked", "");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            rewardedInterstitialAd = null;

            UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_OnDismissed", "");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(final AdError adError) {
            // Called when ad fails to show.
            Log.e(TAG, "Ad failed to show fullscreen content.");
            rewardedInterstitialAd = null;

            UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_onAdFailedToShow", "");
        }

        @Override
        public void onAdImpression() {
            // Called when an impression is recorded for an ad.
            UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_onAdImpression", "");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "RewardedInterstitial_onAdShowed", "");
        }
    }

    /**
     * Handles clicks and load failures for one native view and ad unit.
     */
    static class ImplementAdListener extends AdListener {
        private final NativeAdViewContainer adContainer;
        private final String adUnit;

        public ImplementAdListener(final NativeAdViewContainer adContainer, final String adUnit) {
            this.adContainer = adContainer;
            this.adUnit = adUnit;
        }

        public void onAdClicked() {
            // When they tap an ad.
            adContainer.clicked = true;
        }

        public void onAdFailedToLoad(final LoadAdError ad) {
            super.onAdFailedToLoad(ad);
            ad.getResponseInfo();
            Log.e(TAG, "onAdFailedToLoad " + adContainer.GetId() + " - " + adUnit);
            // A failure frees the loader for queued requests, then retries the same unit after
            // 2000 ms. The retry goes through LoadNativeAds_Implement, so it queues if another
            // load is running. Retries repeat at this interval with no limit.
            UpdatePendingNativeAdsRequests();
            new Handler(Looper.getMainLooper()).postDelayed(() -> LoadNativeAds_Implement(adContainer, adUnit), 2000);
        }
    }

    /**
     * Uses the same message layout as the rewarded interstitial listener, sent as OnNativeAdPaid.
     */
    static class OnAdsPaidListener implements OnPaidEventListener {
        private final String adUnit;
        private final String adSourceName;

        public OnAdsPaidListener(final String adUnit, final String adSourceName) {
            this.adUnit = adUnit;
            this.adSourceName = adSourceName;
        }

        public void onPaidEvent(final AdValue adValue) {
            long valueInMicros = adValue.getValueMicros();
            String currencyCode = adValue.getCurrencyCode();
            int precision = adValue.getPrecisionType();

            UnityPlayer.UnitySendMessage("VGame_NativeAdmob", "OnNativeAdPaid", adUnit + "_" + adSourceName + "_" + valueInMicros + "_" + currencyCode + "_" + precision);
        }
    }
}
