package jp.maio.sdk.android;

/**
 * Stand-in for the maio SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public final class MaioAds {
    private static MaioAdsListenerInterface listener;

    public static String getSdkVersion() {
        return "0.0.0";
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }
}
