package com.ironsource.adqualitysdk.sdk.webview;

/**
 * What each script node is built with: where the node stands in the script.
 */
public final class Config {
    private final int line;
    private final int column;

    public Config(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public final int getLine() {
        return line;
    }

    public final int getColumn() {
        return column;
    }
}
