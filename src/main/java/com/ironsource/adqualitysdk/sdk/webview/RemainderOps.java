/*
 * Computes the remainder of two numbers using Double, Long or int arithmetic and returns its
 * operator symbol, which it decodes from an XOR-coded char table. getOperator builds the key char,
 * length and start offset from platform calls. It picks one of two formulas by the parity of
 * flowStep, so that counter does affect which arguments reach decodeString. decodeString applies
 * them while holding DecodeState.lock, whose static cursor is shared.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.text.AndroidCharacter;
import android.view.MotionEvent;
import android.view.View;

public final class RemainderOps extends ArithmeticExpression {
    private static int flowStep = 1;
    private static long xorKey = -5999067595970996773L;
    private static int flowCounter;
    private static char[] encodedChars = {'\u05b0'};

    public RemainderOps(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    public final Number calculate(Number first, Number second) {
        int i = flowCounter + 53;
        flowStep = i % 128;
        if ((i % 2 == 0 ? 67 : 41) != 67) {
            if ((!(first instanceof Double) ? 15 : 99) != 15) {
                // With a Double on the left, the remainder is computed in floating point, and a
                // zero divisor yields NaN rather than throwing.
                return first.doubleValue() % second.doubleValue();
            }
        } else {
            boolean z = first instanceof Double;
            int i1;
            try {
                int length = ((Object[]) null).length;
                i1 = !z ? 87 : 23;
            } catch (Throwable e1) {
                throw e1;
            }
            if (i1 == 23) {
                return first.doubleValue() % second.doubleValue();
            }
        }
        if (!(second instanceof Double)) {
            if (!(first instanceof Long) && !(second instanceof Long)) {
                // The int remainder keeps the dividend's sign, so -7 % 3 is -1; a zero divisor
                // throws ArithmeticException.
                return first.intValue() % second.intValue();
            }
            // If either side is a Long, a long remainder is used; for example, Long 10 % Integer 4
            // gives Long 2.
            Long l = first.longValue() % second.longValue();
            int i1 = flowStep + 47;
            flowCounter = i1 % 128;
            int i2 = i1 % 2;
            return l;
        }
        return first.doubleValue() % second.doubleValue();
    }

    @Override
    public final String getOperator() {
        int i = flowStep + 5;
        flowCounter = i % 128;
        char c;
        int i1;
        int i2;
        // Each branch hands decodeString a different key, length and offset, so both formulas must
        // name a range that lies inside encodedChars.
        if ((i % 2 != 0 ? 76 : 84) != 76) {
            c = (char) (View.MeasureSpec.getMode(0) + 1429);
            i1 = AndroidCharacter.getMirror('0') - 47;
            i2 = MotionEvent.axisFromString("") + 1;
        } else {
            c = (char) (View.MeasureSpec.getMode(1) + 3947);
            i1 = 108 / AndroidCharacter.getMirror('%');
            i2 = 0 << MotionEvent.axisFromString("");
        }
        String s = decodeString(c, i1, i2).intern();
        int i3 = flowStep + 23;
        flowCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 48 : 64) != 48) {
            return s;
        }
        try {
            int length = ((Object[]) null).length;
            return s;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    // XOR-decodes i characters of encodedChars starting at offset i1.
    private static String decodeString(char c, int i, int i1) {
        String s;
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i];
            DecodeState.cursor = 0;
            while (DecodeState.cursor < i) {
                // The key of index k times xorKey is zero when k = 0, so the first char depends
                // only on the source char and c.
                cArr[DecodeState.cursor] = (char) (int) (encodedChars[DecodeState.cursor + i1] ^ DecodeState.cursor * xorKey ^ c);
                DecodeState.cursor++;
            }
            s = new String(cArr);
        }
        return s;
    }
}
