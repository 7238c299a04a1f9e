package com.ironsource.adqualitysdk.sdk;

/**
 * The ad formats, numbered in this order; a number out of range is UNKNOWN.
 */
public enum ISAdQualityAdType {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE,
    APP_OPEN;

    public static ISAdQualityAdType fromInt(int value) {
        ISAdQualityAdType[] types = values();
        return value >= 0 && value < types.length ? types[value] : UNKNOWN;
    }
}
