package com.ironsource.adqualitysdk.sdk.webview;

import java.util.List;

/**
 * What a Chain creates: a matcher over the named classes, with the settings of its factory.
 * Every command of Chain.Builder is named by a hidden string, so nothing reads it.
 */
public final class Tree {
    private final ClientMatcher matcher;
    private final List<String> names;
    private final int count;
    private final TreeFactory settings;

    Tree(ClientMatcher matcher, List<String> names, int count, TreeFactory settings) {
        this.matcher = matcher;
        this.names = names;
        this.count = count;
        this.settings = settings;
    }

    /**
     * Keeps the settings that Chain.Builder's commands give, and builds trees with them.
     */
    public static final class TreeFactory {
        private Object flag;
        private Object depth;
        private Object limit;
        private Object capacity;
        private Object width;
        private int offset;

        public final Tree build(ClientMatcher matcher, List<String> names, int count) {
            return new Tree(matcher, names, count, this);
        }

        public final void setFlag(Object flag) {
            this.flag = flag;
        }

        public final void setDepth(Object depth) {
            this.depth = depth;
        }

        public final void setLimit(Object limit) {
            this.limit = limit;
        }

        public final void setCapacity(Object capacity) {
            this.capacity = capacity;
        }

        public final void setWidth(Object width) {
            this.width = width;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
