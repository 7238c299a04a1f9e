/*
 * A filter node that evaluates an AdMatcher condition and, while it holds, runs a body FilterNode
 * against the same EvalScope and Environment until one of handle's exit rules ends the loop.
 * equals and hashCode compare the condition and body by value, so two chains built from equal
 * parts are interchangeable as keys. toString joins the two parts with strings produced by a
 * private pair cipher that uses the four static key characters.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.text.TextUtils;
import android.widget.ExpandableListView;

public final class ChainedFilter extends FilterNode {
    private static int stepParity = 1;
    private static int stepCount;
    /**
     * The four key characters for decode's rounds; changing any of them alters every string
     * toString produces.
     */
    private static char key1 = '\u5e50';
    private static char key2 = '\u5392';
    private static char key0 = '\u45fa';
    private static char key3 = '\u811a';
    /**
     * Tested before every run of the body; a condition that stays true while the body keeps
     * returning unresolved, non-negated results keeps handle looping.
     */
    private AdMatcher condition;
    private FilterNode body;

    public ChainedFilter(AdMatcher condition, FilterNode body) {
        this.condition = condition;
        this.body = body;
    }

    // Runs the body while the condition holds.
    @Override
    public final FilterResult handle(EvalScope scope, Environment environment) {
        // Exits: a false condition returns FilterResult(null). A resolved body result does not
        // return itself; it also falls through to that FilterResult(null). Only an unresolved,
        // negated result reaches the caller intact.
        while (true) {
            if (condition.evaluate(scope, environment).asBoolean()) {
                FilterResult result = body.handle(scope, environment);
                if (!result.isResolved()) {
                    int step = stepCount + 37;
                    stepParity = step % 128;
                    if ((step % 2 == 0 ? 66 : 25) != 25) {
                        boolean negated = result.isNegated();
                        try {
                            int trap = 35 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!negated) {
                            continue;
                        }
                    } else if ((result.isNegated() ? 44 : 9) == 9) {
                        continue;
                    }
                    int next = stepParity + 49;
                    stepCount = next % 128;
                    int parity = next % 2;
                    return result;
                }
            }
            return new FilterResult(null);
        }
    }

    @Override
    public final String toString() {
        // decode's second argument is how many deciphered characters are kept, here computed from
        // platform calls. The text runs prefix, condition, separator, body, and each part is
        // formatted by its own toString.
        String text = new StringBuilder()
                .append(decode("",
                6 - ExpandableListView.getPackedPositionChild(0L)).intern()).append(condition)
                .append(decode("", TextUtils.indexOf("", "", 0) + 2).intern()).append(body).toString();
        int step = stepCount + 31;
        stepParity = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 97 / 0;
                return text;
            } catch (Throwable e) {
                throw e;
            }
        }
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        int step = stepCount + 35;
        stepParity = step % 128;
        if (step % 2 == 0) {
            int notSame;
            try {
                ((ChainedFilter) null).superHashCode();
                notSame = this == o ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (notSame != 1) {
                return true;
            }
        } else if (this == o) {
            return true;
        }
        // Identity was checked above. From here, only an object of exactly the same class can
        // match, and both fields are compared null-safely, so two null conditions or two null
        // bodies count as equal.
        if ((o != null ? 0 : 1) != 1 && getClass() == o.getClass()) {
            ChainedFilter other = (ChainedFilter) o;
            AdMatcher condition = this.condition;
            if (condition != null ? !condition.equals(other.condition) : other.condition != null) {
                return false;
            }
            FilterNode body = this.body;
            if (body != null) {
                int next = stepParity + 17;
                stepCount = next % 128;
                if (next % 2 != 0) {
                    boolean equals = body.equals(other.body);
                    try {
                        ((ChainedFilter) null).superHashCode();
                        return equals;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return body.equals(other.body);
            }
            if (other.body == null) {
                return true;
            }
            int next = stepParity + 31;
            stepCount = next % 128;
            int parity = next % 2;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = stepCount + 67;
        stepParity = step % 128;
        int parity = step % 2;
        int bodyHash = 0;
        int conditionHash;
        if (parity == 0) {
            AdMatcher condition = this.condition;
            int present;
            try {
                ((ChainedFilter) null).superHashCode();
                present = condition != null ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (present == 1) {
                conditionHash = this.condition.hashCode();
            } else {
                conditionHash = 0;
            }
        } else if ((condition != null ? 15 : 87) == 15) {
            conditionHash = condition.hashCode();
        } else {
            conditionHash = 0;
        }
        // Combines as 31 * conditionHash + bodyHash, with null fields hashing to 0, which stays
        // consistent with equals. For example, condition hash 2 and body hash 5 give 62 + 5 = 67.
        int result = conditionHash * 31;
        FilterNode body = this.body;
        if (body != null) {
            bodyHash = body.hashCode();
        } else {
            int next = stepParity + 39;
            stepCount = next % 128;
            int rest = next % 2;
        }
        return result + bodyHash;
    }

    // Decrypts character pairs with 16 rounds of a TEA-style cipher.
    private static String decode(String encoded, int length) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // PairDecodeState.index is a shared static, so the whole loop runs under this lock to keep
        // concurrent callers from moving it.
        synchronized (PairDecodeState.lock) {
            // Works two characters at a time, so encoded needs an even length; with an odd length,
            // the read at index + 1 runs past the array.
            char[] decoded = new char[chars.length];
            PairDecodeState.index = 0;
            char[] block = new char[2];
            while (PairDecodeState.index < chars.length) {
                block[0] = chars[PairDecodeState.index];
                block[1] = chars[PairDecodeState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Because + binds tighter than ^, each update subtracts (b + sum) ^ ((b << 4)
                    // + k) ^ ((b >>> 5) + k') of the other half, using key0 and key1 for the
                    // second half and key2 and key3 for the first. The block holds chars, so each
                    // compound subtraction wraps to 16 bits. sum is an int that starts at 58224
                    // and drops by 40503 per round.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key0 ^ (block[0] >>> 5) + key1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key2 ^ (block[1] >>> 5) + key3;
                    sum -= 40503;
                }
                decoded[PairDecodeState.index] = block[0];
                decoded[PairDecodeState.index + 1] = block[1];
                PairDecodeState.index += 2;
            }
            // Only the first length deciphered characters are kept, so length must not exceed the
            // encoded length or the String constructor throws.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    /**
     * Object's identity hash, independent of the value-based hashCode above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
