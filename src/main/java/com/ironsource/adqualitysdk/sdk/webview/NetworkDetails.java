package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The details that describe an ad network.
 */
public final class NetworkDetails {

    private NetworkDetails() {
    }

    /**
     * The two labels of a network that its adapter hands back.
     */
    public static final class NetworkConfig {
        private final String firstLabel;
        private final String secondLabel;

        public NetworkConfig(String firstLabel, String secondLabel) {
            this.firstLabel = firstLabel;
            this.secondLabel = secondLabel;
        }
    }
}
