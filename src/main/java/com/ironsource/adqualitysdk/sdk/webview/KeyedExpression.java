/*
 * Evaluates a wrapped matcher, stores the raw value of its result in the scope under the key's
 * name, and returns that same result unchanged. Equality and hashing combine key and value with
 * null-tolerant checks, so two instances with equal parts compare and hash alike. toString places
 * a decoded separator between key and value.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.view.KeyEvent;

public final class KeyedExpression extends AdMatcher {
    private static char keyA = 63276;
    private static char keyB = '8';
    private static char keyC = 63738;
    private static char keyD = 16428;
    private IdentifierExpression key;
    private AdMatcher value;

    public KeyedExpression(IdentifierExpression key, AdMatcher value, Config config) {
        super(config);
        this.key = key;
        this.value = value;
    }

    @Override
    public final FilterResult doEvaluate(EvalScope scope, Environment environment) {
        // The value is evaluated before anything is stored, so if evaluation throws, the scope is
        // left untouched.
        FilterResult result = this.value.evaluate(scope, environment);
        // Only the plain value is stored; the result's negated, resolved and frozen flags are not
        // kept in the scope.
        scope.set(this.key.getName(), result.getValue());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.key);
        // The second argument sets how many decoded chars are kept, derived from the meta-state
        // mask cast to a byte.
        sb.append(decode("\u9fdc\uc10f\u869f\u8bc0", 2 - (byte) KeyEvent.getModifierMetaStateMask()).intern());
        sb.append(this.value);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (getClass() != obj.getClass()) {
                return false;
            }
            KeyedExpression expression = (KeyedExpression) obj;
            if (this.key != null) {
                if (!this.key.equals(expression.key)) {
                    return false;
                }
            } else if (expression.key != null) {
                return false;
            }
            if (this.value == null) {
                return expression.value == null;
            }
            return this.value.equals(expression.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null part counts as 0, matching equals; for example, key hash 2 and a null value give
        // 2*31+0 = 62.
        return ((this.key != null ? this.key.hashCode() : 0) * 31) + (this.value != null ? this.value.hashCode() : 0);
    }

    public final IdentifierExpression getKey() {
        return this.key;
    }

    // Decodes the string two chars at a time with a 16-round block cipher
    private static String decode(String content, int length) {
        char[] b2b = content != null ? content.toCharArray() : null;
        String result;
        // The lock guards the shared static index, which parallel calls would otherwise corrupt.
        synchronized (CipherState.lock) {
            char[] inBytes = new char[b2b.length];
            CipherState.index = 0;
            char[] tempBytes = new char[2];
            // Each step reads index+1, so the input must have an even length.
            while (CipherState.index < b2b.length) {
                tempBytes[0] = b2b[CipherState.index];
                tempBytes[1] = b2b[CipherState.index + 1];
                int sum = 58224;
                for (int y = 0; y < 16; y++) {
                    tempBytes[1] -= (((tempBytes[0] << 4) + keyC) ^ (tempBytes[0] + sum)) ^ ((tempBytes[0] >>> 5) + keyA);
                    tempBytes[0] -= (((tempBytes[1] << 4) + keyB) ^ (tempBytes[1] + sum)) ^ ((tempBytes[1] >>> 5) + keyD);
                    sum -= 40503;
                }
                inBytes[CipherState.index] = tempBytes[0];
                inBytes[CipherState.index + 1] = tempBytes[1];
                CipherState.index += 2;
            }
            // Only the first length chars are kept, dropping any padding from the final pair.
            result = new String(inBytes, 0, length);
        }
        return result;
    }
}
