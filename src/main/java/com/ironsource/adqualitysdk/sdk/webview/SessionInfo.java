/*
 * Holds four session figures that are fixed at construction: two ints and two longs.
 */
package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The figures of a session that JsonUtils.buildReport takes.
 */
public final class SessionInfo {
    private final int code;
    private final int count;
    private final long elapsedTime;
    private final long startTime;

    /**
     * Values are stored as passed, with no check, so negatives such as the -1 that SessionManager
     * uses pass through unchanged.
     */
    public SessionInfo(int code, int count, long elapsedTime, long startTime) {
        this.code = code;
        this.count = count;
        this.elapsedTime = elapsedTime;
        this.startTime = startTime;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
