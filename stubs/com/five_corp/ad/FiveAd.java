package com.five_corp.ad;

/**
 * Stand-in for the Five SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public final class FiveAd {
    private static final FiveAd singleton = new FiveAd();

    public static String getSdkSemanticVersion() {
        return "0.0.0";
    }

    public static FiveAd getSingleton() {
        return singleton;
    }
}
