package com.ironsource.adqualitysdk.sdk.webview;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/**
 * The SDK's settings: the log level and forced logging that the logger reads, and the
 * dispatcher of the events that scripts send.
 */
public final class SdkSettings2 {
    private static final SdkSettings2 instance = new SdkSettings2();
    private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    private boolean forceLogEnabled;
    private EventDispatcher eventDispatcher;

    public static SdkSettings2 getInstance() {
        return instance;
    }

    public ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(ISAdQualityLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isForceLogEnabled() {
        return forceLogEnabled;
    }

    public void setForceLogEnabled(boolean forceLogEnabled) {
        this.forceLogEnabled = forceLogEnabled;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public void setEventDispatcher(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
