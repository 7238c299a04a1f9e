package com.ironsource.adqualitysdk.sdk.webview;

import java.util.Arrays;
import java.util.List;

/**
 * How the set web view clients are found: whether the platform hands them back (API 26+),
 * and, for the field search, the class-name prefixes whose fields are searched and how deep
 * the search goes, in the web view and in the platform's objects that wrap a client.
 */
final class SdkConfig {
    private static final List<String> PLATFORM_CLASSES =
            Arrays.asList("android.webkit.", "com.android.webview.", "org.chromium.");

    boolean isWebViewClientSupported() {
        return true;
    }

    boolean isChromeClientSupported() {
        return true;
    }

    List<String> getWebViewClasses() {
        return PLATFORM_CLASSES;
    }

    int getWebViewDepth() {
        return 3;
    }

    List<String> getChromeClasses() {
        return PLATFORM_CLASSES;
    }

    int getChromeDepth() {
        return 2;
    }
}
