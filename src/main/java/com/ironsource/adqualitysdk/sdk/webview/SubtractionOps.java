/*
 * Subtracts the second number from the first. The result is a Double if either operand is a
 * Double, a Long if either is a Long, and an Integer otherwise. getOperator derives the XOR key
 * char, the length and the start offset for decodeString from platform calls. decodeString builds
 * the symbol while holding DecodeState.lock, whose static cursor it shares with other decoders.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class SubtractionOps extends ArithmeticExpression {
    private static long xorKey = 7762990475923003738L;
    private static int flowCounter;
    private static int flowStep = 1;
    private static char[] encodedChars = {'-'};

    public SubtractionOps(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    public final Number calculate(Number first, Number second) {
        int i = flowStep + 45;
        int i1 = i % 128;
        flowCounter = i1;
        int i2 = i % 2;
        boolean z = first instanceof Double;
        int i3 = 0;
        if ((!z ? 0 : 1) == 0) {
            int i4 = i1 + 69;
            flowStep = i4 % 128;
            int i5 = i4 % 2;
            if (!(second instanceof Double)) {
                // This branch is taken when first is not a Long, and the Long check on second then
                // decides between int and long.
                if ((!(first instanceof Long) ? 1 : i3) == 1) {
                    i1 += 75;
                    flowStep = i1 % 128;
                    int i6 = i1 % 2;
                    if (!(second instanceof Long)) {
                        // int subtraction wraps on overflow; for example, Integer.MIN_VALUE - 1
                        // gives Integer.MAX_VALUE.
                        Integer integer = first.intValue() - second.intValue();
                        int i7 = flowStep + 37;
                        flowCounter = i7 % 128;
                        if (i7 % 2 != 0) {
                            try {
                                int length = ((Object[]) null).length;
                                return integer;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        return integer;
                    }
                }
                // Example: Integer 5 minus Long 8 gives Long -3.
                return first.longValue() - second.longValue();
            }
        }
        // Any Double operand ends here; for example, Double 2.5 minus Integer 1 gives Double 1.5.
        return first.doubleValue() - second.doubleValue();
    }

    @Override
    public final String getOperator() {
        int i = flowStep + 93;
        flowCounter = i % 128;
        int i1 = i % 2;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The key char is the sign (-1, 0 or 1) of the packed position for group 0, cut to a char.
        // The length is one more than the default scroll delay shifted right by 16.
        String s = decodeString((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, Drawable.resolveOpacity(0, 0)).intern();
        int i2 = flowStep + 117;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    // XOR-decodes i characters of encodedChars starting at offset i1.
    private static String decodeString(char c, int i, int i1) {
        String s;
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i];
            DecodeState.cursor = 0;
            while (DecodeState.cursor < i) {
                // When k = 0 the xorKey term is zero, so the first char is the source char XOR c.
                // The loop reads encodedChars up to index i1 + i - 1.
                cArr[DecodeState.cursor] = (char) (int) (encodedChars[DecodeState.cursor + i1] ^ DecodeState.cursor * xorKey ^ c);
                DecodeState.cursor++;
            }
            s = new String(cArr);
        }
        return s;
    }
}
