/*
 * Tests a comparison value by its sign and supplies its operator symbol, which decodeString
 * rebuilds from a one-char table. isSatisfiedBy returns true for a negative value and false for
 * zero or a positive one. getOperator passes no bit mask, so decodeString skips that step, and the
 * result is interned. The static flowCounter and flowStep counters advance modulo 128 on each
 * call, only choose between branches, and are shared without synchronization.
 */
package com.ironsource.adqualitysdk.sdk.webview;

public final class SignChecker extends RelationalExpression {
    private static int flowCounter;
    private static int flowStep = 1;
    private static char[] encodedChars = {'\u00f7'};

    public SignChecker(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    final boolean isSatisfiedBy(int comparison) {
        int i1 = flowCounter;
        int i2 = i1 + 115;
        flowStep = i2 % 128;
        if ((i2 % 2 == 0 ? 21 : 61) != 61) {
            int i3;
            try {
                int i4 = 73 / 0;
                i3 = comparison < 0 ? 12 : 16;
            } catch (Throwable e) {
                throw e;
            }
            if (i3 != 12) {
                return false;
            }
        } else if ((comparison < 0 ? 70 : 47) == 47) {
            return false;
        }
        i1 += 85;
        flowStep = i1 % 128;
        if (i1 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public final String getOperator() {
        int i = flowCounter + 23;
        flowStep = i % 128;
        int i1 = i % 2;
        // A null mask skips the bit step. The layout reads one char from offset 0 and then applies
        // a rotation of 1, reversal and an offset of 187.
        String s = decodeString(null, true, new int[]{0, 1, 187, 1}).intern();
        int i2 = flowStep + 85;
        flowCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 55 : 93) != 55) {
            return s;
        }
        try {
            ((SignChecker) null).baseHashCode();
            return s;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rebuilds an obfuscated string from encodedChars using the bit mask, rotation, reversal and offset given.
    private static String decodeString(String str, boolean z, int[] iArr) {
        try {
            // A null str is cast as null, which leaves bytes null so that the bit step below is
            // skipped.
            byte[] bytes = (byte[]) (str != null ? str.getBytes("ISO-8859-1") : str);
            String result;
            // The static cursor is shared by every decoder that locks on StringDecodeState.lock,
            // so each loop that uses it must run inside this block.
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
                            // The char is doubled, one is added when the mask byte is exactly 1,
                            // and the previous output char is subtracted. Example: sources 5 and 9
                            // with mask 1,0 give 11, then 18 - 11 = 7.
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
                    // This is a left rotation by i3: length 3 with i3 = 1 turns abc into bca. If
                    // i3 is larger than the length, i4 goes negative and arraycopy throws.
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
                        // Char subtraction wraps modulo 65536, so a source char below the offset
                        // becomes a high char value.
                        cArr[StringDecodeState.cursor] = (char) (cArr[StringDecodeState.cursor] - iArr[2]);
                        StringDecodeState.cursor++;
                    }
                }
                result = new String(cArr);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught Throwable unwrapped, checked exceptions included;
            // its return type only lets this line use throw.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
