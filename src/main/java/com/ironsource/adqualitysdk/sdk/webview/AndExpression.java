/*
 * Matches only when both child matchers evaluate to true, and decodes its operator text from a
 * constant under a shared lock. evaluate passes the same scope and environment to each child. The
 * private routine rebuilds chars two at a time and keeps only the first length of them.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.drawable.Drawable;

public final class AndExpression extends BinaryExpression {
    private static int flowKey = 1;
    private static char key1 = '\uee01';
    private static int flowState;
    private static char key2 = '\u54a5';
    private static char key3 = '\u36ed';
    private static char key0 = '\uc04a';

    public AndExpression(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    public final FilterResult evaluate(EvalScope scope, Environment environment) {
        // Java's && short-circuits: when the left result is false the right child is never
        // evaluated, so none of its work or logging happens.
        return new FilterResult(getLeft().evaluate(scope, environment).asBoolean() && getRight().evaluate(scope, environment).asBoolean());
    }

    @Override
    public final String getOperator() {
        int next = flowState + 79;
        flowKey = next % 128;
        // Drawable.resolveOpacity returns 0 for both (0, 0) and (1, 0), so either branch passes a
        // length of 2.
        return decrypt("",
                (next % 2 == 0 ? 81 : 75) != 81 ? Drawable.resolveOpacity(0, 0) + 2 : 2 - Drawable.resolveOpacity(1, 0))
                .intern();
    }

    // Decodes an obfuscated string constant, two chars per block.
    private static String decrypt(String data, int length) {
        char[] input = (char[]) (data != null ? data.toCharArray() : data);
        String result;
        synchronized (CharCipherState.lock) {
            char[] output = new char[input.length];
            CharCipherState.index = 0;
            char[] pair = new char[2];
            // Each pass consumes two chars, so the input needs an even length.
            while (CharCipherState.index < input.length) {
                pair[0] = input[CharCipherState.index];
                pair[1] = input[CharCipherState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Each round undoes one mixing step on the pair: key2 and key3 adjust the
                    // second char, key0 and key1 the first. Compound assignment narrows back to
                    // char, so all arithmetic wraps at 16 bits.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key2 ^ (pair[0] >>> 5) + key3;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key0 ^ (pair[1] >>> 5) + key1;
                    sum -= 40503;
                }
                output[CharCipherState.index] = pair[0];
                output[CharCipherState.index + 1] = pair[1];
                CharCipherState.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }
}
