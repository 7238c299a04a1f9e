package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Holds the current session. Nothing in the package starts one, so it holds "no session"
 * (-1 for each figure, as JsonUtils.buildReport writes it).
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private final SessionInfo sessionInfo = new SessionInfo(-1, -1, -1L, -1L);

    public static SessionManager getInstance() {
        return instance;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}
