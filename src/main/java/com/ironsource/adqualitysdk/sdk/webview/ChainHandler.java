package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

public final class ChainHandler extends FilterNode {

    private FilterNode[] children;

    private static int sState = 1;
    private static int sIndex = 0;

    private static int sLimit = 135;

    public ChainHandler(List<FilterNode> children) {
        this.children = new FilterNode[children.size()];
        children.toArray(this.children);
    }

    @Override
    public final FilterResult handle(EvalScope scope, Environment environment) {
        FilterResult result = new FilterResult(null);
        EvalScope childScope = new EvalScope(scope);
        FilterNode[] nodes = this.children;
        int length = nodes.length;
        int zero = 0;
        int i = 0;
        while ((i < length ? 90 : 6) != 6) {
            result = nodes[i].handle(childScope, environment);
            if ((!result.isNegated() ? 8 : 13) != 13) {
                int index2 = sIndex + 67;
                sState = index2 % 128;
                int i2 = index2 % 2;
                if (!result.isResolved() && (result.isFrozen() ? 49 : 2) == 2) {
                    i++;
                    continue;
                }
            }
            int index3 = sIndex + 59;
            sState = index3 % 128;
            if ((index3 % 2 != 0 ? 1 : zero) != 0) {
                return result;
            }
            try {
                int nullLength = ((Object[]) null).length;
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        int index4 = sIndex + 51;
        sState = index4 % 128;
        int i3 = index4 % 2;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decode(Color.alpha(0) + 2, "", false, 2 - KeyEvent.normalizeMetaState(0), 201 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
        FilterNode[] nodes = this.children;
        int length = nodes.length;
        int i = sState + 87;
        sIndex = i % 128;
        int i1 = i % 2;
        for (int index = 0; (index < length ? 58 : 2) == 58; index++) {
            int i3 = sState + 15;
            sIndex = i3 % 128;
            int i4 = i3 % 2;
            FilterNode child = nodes[index];
            sb.append(decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 4, "\u0000\u0000\u0000\u0000", false, -ImageFormat.getBitsPerPixel(0), ExpandableListView.getPackedPositionType(0L) + 167).intern());
            sb.append(child.toString());
            sb.append(decode(1 - Color.red(0), "", true, 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 145 - ExpandableListView.getPackedPositionGroup(0L)).intern());
        }
        float length1 = PointF.length(0.0F, 0.0F);
        return sb.append(decode(1 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1), "", false, 1 - KeyEvent.keyCodeFromString(""), 259 - ImageFormat.getBitsPerPixel(0)).intern()).toString();
    }

    @Override
    public final boolean equals(Object obj) {
        int i = sIndex + 113;
        sState = i % 128;
        if (i % 2 == 0) {
            try {
                int i1 = 6 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (this == obj) {
                return true;
            }
        } else if ((this == obj ? 88 : 31) == 88) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ChainHandler other = (ChainHandler) obj;
            FilterNode[] nodes = this.children;
            if (nodes != null) {
                int i3 = sIndex + 85;
                sState = i3 % 128;
                if ((i3 % 2 == 0 ? 40 : 82) != 82) {
                    boolean equals = Arrays.equals(nodes, other.children);
                    try {
                        int length = ((Object[]) null).length;
                        return equals;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return Arrays.equals(nodes, other.children);
            }
            if (other.children == null) {
                int i4 = sIndex + 41;
                sState = i4 % 128;
                int i5 = i4 % 2;
                return true;
            }
            int i5 = sState + 59;
            sIndex = i5 % 128;
            int i6 = i5 % 2;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i2 = sIndex + 83;
        sState = i2 % 128;
        if (i2 % 2 == 0) {
            FilterNode[] nodes = this.children;
            int i;
            try {
                int zeroDivision = 11 / 0;
                i = nodes != null ? 0 : 1;
            } catch (Throwable th) {
                throw th;
            }
            if (i == 1) {
                return 0;
            }
        } else if ((this.children != null ? 25 : 67) != 25) {
            return 0;
        }
        int hash = Arrays.hashCode(this.children);
        int i4 = sState + 47;
        sIndex = i4 % 128;
        if ((i4 % 2 != 0 ? 1 : 0) != 1) {
            return hash;
        }
        try {
            int zeroDivision = 35 / 0;
            return hash;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string constant: shifts each char, rotates by i2 and optionally reverses.
    private static String decode(int i, String str, boolean z, int i2, int i3) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        synchronized (DecodeTable.lock) {
            char[] decoded = new char[i];
            for (DecodeTable.position = 0; DecodeTable.position < i; DecodeTable.position += 1) {
                DecodeTable.current = charArray[DecodeTable.position];
                decoded[DecodeTable.position] = (char) (DecodeTable.current + i3);
                decoded[DecodeTable.position] -= sLimit;
            }
            if (i2 > 0) {
                DecodeTable.shift = i2;
                char[] cArr = new char[i];
                System.arraycopy(decoded, 0, cArr, 0, i);
                System.arraycopy(cArr, 0, decoded, i - DecodeTable.shift, DecodeTable.shift);
                System.arraycopy(cArr, DecodeTable.shift, decoded, 0, i - DecodeTable.shift);
            }
            if (z) {
                char[] cArr2 = new char[i];
                for (DecodeTable.position = 0; DecodeTable.position < i; DecodeTable.position += 1) {
                    cArr2[DecodeTable.position] = decoded[(i - DecodeTable.position) - 1];
                }
                decoded = cArr2;
            }
            str2 = new String(decoded);
        }
        return str2;
    }
}
