package com.ironsource.adqualitysdk.sdk;

/**
 * The log levels, from the least to the most verbose.
 */
public enum ISAdQualityLogLevel {
    ERROR,
    INFO,
    DEBUG,
    VERBOSE;

    // Whether a message of the given level prints at this level.
    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        return level.ordinal() <= ordinal();
    }
}
