/*
 * Implements a filter node that evaluates to a resolved result holding no value and that prints as
 * text built at run time from a constant key. The two static counters are stepped by each method
 * and kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.view.View;

public final class NoOpHandler extends FilterNode {

    private static int sState = 1;

    private static int sIndex = 0;

    private static long sKey = -2971929678348526120L;

    @Override
    public final FilterResult handle(EvalScope scope, Environment environment) {
        FilterResult filterResult = new FilterResult(null);
        // The scope and environment are not read. Inside a ChainHandler, a resolved child result
        // ends the walk over later children and is returned as is.
        filterResult.markResolved();
        int i = sIndex + 79;
        sState = i % 128;
        int i2 = i % 2;
        return filterResult;
    }

    @Override
    public final String toString() {
        int i = sState + 1;
        sIndex = i % 128;
        int i2 = i % 2;
        String text = decode("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
        int i3 = sState + 51;
        sIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            try {
                ((NoOpHandler) null).superHashCode();
                return text;
            } catch (Throwable th) {
                throw th;
            }
        }
        return text;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int i) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        // The loop position and shift live in shared DecodeState statics, so the whole pass holds
        // DecodeState.lock.
        synchronized (DecodeState.lock) {
            char[] decrypted = DecodeState.decrypt(sKey, charArray, i);
            // After the key-based pass, each char from index 4 on is XORed with one of the first
            // four chars (position mod 4) and with its offset times sKey. Those four leading chars
            // are then left out of the string.
            for (DecodeState.position = 4; DecodeState.position < decrypted.length; DecodeState.position += 1) {
                DecodeState.shift = DecodeState.position - 4;
                decrypted[DecodeState.position] = (char) (decrypted[DecodeState.position] ^ (decrypted[DecodeState.position % 4] ^ (DecodeState.shift * sKey)));
            }
            str2 = new String(decrypted, 4, decrypted.length - 4);
        }
        return str2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
