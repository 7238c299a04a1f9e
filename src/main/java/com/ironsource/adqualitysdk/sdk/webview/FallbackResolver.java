/*
 * Evaluates a two-operand expression that yields the left operand's result when that result is
 * truthy, and otherwise the right operand's result. It also reports its operator symbol, which
 * decodeString rebuilds from a small char table. evaluate gives both sides the same scope and
 * environment. The static flowCounter and flowStep counters are stepped on each call, and their
 * parity only picks which branch runs. They are shared by all instances and never feed into a
 * returned value.
 */
package com.ironsource.adqualitysdk.sdk.webview;

public final class FallbackResolver extends BinaryExpression {
    private static int flowCounter;
    private static int flowStep = 1;
    /**
     * getOperator reads two chars from offset 0 of this table, so it must keep at least two
     * entries.
     */
    private static char[] encodedChars = {'A', '\u0082'};

    public FallbackResolver(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    // Returns the left value when it is truthy, otherwise evaluates the right side.
    @Override
    public final FilterResult evaluate(EvalScope scope, Environment environment) {
        // The left side is always evaluated first, and its result is both the test and the return
        // value when it is truthy.
        FilterResult leftValue = getLeft().evaluate(scope, environment);
        if ((leftValue.asBoolean() ? 60 : 3) != 60) {
            // The right side is evaluated only on this falsy path, so its work and side effects
            // are skipped whenever the left side is truthy; a truthy left result is returned
            // unchanged.
            FilterResult rightValue = getRight().evaluate(scope, environment);
            int i = flowStep + 23;
            flowCounter = i % 128;
            int i1 = i % 2;
            return rightValue;
        }
        int i = flowCounter + 45;
        flowStep = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            return leftValue;
        }
        try {
            int length = ((Object[]) null).length;
            return leftValue;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getOperator() {
        int i = flowStep + 25;
        flowCounter = i % 128;
        int i1 = i % 2;
        // The all-zero mask makes each bit step subtract only the previous output char. The layout
        // takes two chars from offset 0, with an offset of 6 and a rotation of 1.
        String operator = decodeString("\0\0", true, new int[]{0, 2, 6, 1}).intern();
        int i2 = flowCounter + 75;
        flowStep = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            try {
                int length = ((Object[]) null).length;
                return operator;
            } catch (Throwable e) {
                throw e;
            }
        }
        return operator;
    }

    // Rebuilds an obfuscated string from encodedChars using the bit mask, rotation, reversal and offset given.
    private static String decodeString(String str, boolean z, int[] iArr) {
        try {
            byte[] bytes = (byte[]) (str != null ? str.getBytes("ISO-8859-1") : str);
            String result;
            // StringDecodeState.cursor is a static loop index shared by every decoder that locks
            // here, so every step that uses it must stay inside this block.
            synchronized (StringDecodeState.lock) {
                int i = iArr[0];
                int i1 = iArr[1];
                int i2 = iArr[2];
                int i3 = iArr[3];
                char[] source = encodedChars;
                char[] cArr = new char[i1];
                System.arraycopy(source, i, cArr, 0, i1);
                if (bytes != null) {
                    char[] cArr2 = new char[i1];
                    StringDecodeState.cursor = 0;
                    char c = '\0';
                    while (StringDecodeState.cursor < i1) {
                        if (bytes[StringDecodeState.cursor] == 1) {
                            // Each output char is the source char doubled, plus one when the mask
                            // byte is 1, minus the previous output char (0 for the first).
                            // Example: sources 10 and 20 with mask 0,1 give 20, then 41 - 20 = 21.
                            cArr2[StringDecodeState.cursor] = (char) ((cArr[StringDecodeState.cursor] << 1) + 1 - c);
                        } else {
                            cArr2[StringDecodeState.cursor] = (char) ((cArr[StringDecodeState.cursor] << 1) - c);
                        }
                        c = cArr2[StringDecodeState.cursor];
                        StringDecodeState.cursor++;
                    }
                    cArr = cArr2;
                }
                if (i3 > 0) {
                    char[] cArr2 = new char[i1];
                    System.arraycopy(cArr, 0, cArr2, 0, i1);
                    // This rotates the chars left by i3 places; for example, length 4 with i3 = 1
                    // turns abcd into bcda.
                    int i4 = i1 - i3;
                    System.arraycopy(cArr2, 0, cArr, i4, i3);
                    System.arraycopy(cArr2, i3, cArr, 0, i4);
                }
                if (z) {
                    char[] cArr2 = new char[i1];
                    StringDecodeState.cursor = 0;
                    while (StringDecodeState.cursor < i1) {
                        cArr2[StringDecodeState.cursor] = cArr[i1 - StringDecodeState.cursor - 1];
                        StringDecodeState.cursor++;
                    }
                    cArr = cArr2;
                }
                if (i2 > 0) {
                    StringDecodeState.cursor = 0;
                    while (StringDecodeState.cursor < i1) {
                        cArr[StringDecodeState.cursor] = (char) (cArr[StringDecodeState.cursor] - iArr[2]);
                        StringDecodeState.cursor++;
                    }
                }
                result = new String(cArr);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
