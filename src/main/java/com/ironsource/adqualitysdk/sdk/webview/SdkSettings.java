/*
 * Holds seven strings fixed at construction and returns each unchanged from its getter. The fields
 * are final, so an instance never changes once built.
 */
package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The values that the SDK was set up with, as DeviceInfoCollector reports them.
 */
public final class SdkSettings {
    private final String installId;
    private final String token;
    private final String appKey;
    private final String campaignId;
    private final String userId;
    private final String buildId;
    /**
     * Kept as a raw string; nothing here parses it, so malformed JSON is not caught at
     * construction.
     */
    private final String extraJson;

    /**
     * No argument is checked, so any getter returns null if null was passed in.
     */
    public SdkSettings(String installId, String token, String appKey, String campaignId, String userId,
            String buildId, String extraJson) {
        this.installId = installId;
        this.token = token;
        this.appKey = appKey;
        this.campaignId = campaignId;
        this.userId = userId;
        this.buildId = buildId;
        this.extraJson = extraJson;
    }

    public String getInstallId() {
        return installId;
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getExtraJson() {
        return extraJson;
    }
}
