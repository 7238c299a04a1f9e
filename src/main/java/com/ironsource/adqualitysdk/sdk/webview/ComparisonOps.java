package com.ironsource.adqualitysdk.sdk.webview;

public final class ComparisonOps extends ComparisonEvaluator {
    private static int flowCounter;
    private static int flowStep = 1;
    private static char[] encodedChars = {'\u001e', '='};

    public ComparisonOps(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    final boolean isZero(int comparison) {
        int i1 = flowStep;
        int i2 = i1 + 75;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        if ((comparison == 0 ? 0 : 1) != 0) {
            return false;
        }
        i1 += 5;
        flowCounter = i1 % 128;
        int i4 = i1 % 2;
        return true;
    }

    @Override
    final boolean stringEquals(String first, String second) {
        int i = flowCounter + 79;
        flowStep = i % 128;
        int i1 = i % 2;
        boolean equals = first.equals(second);
        int i2 = flowStep + 11;
        flowCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 28 : 75) != 28) {
            return equals;
        }
        try {
            int length = ((Object[]) null).length;
            return equals;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final boolean isSameReference(Object first, Object second) {
        int i = flowCounter + 37;
        int i1 = flowStep = i % 128;
        int i2 = i % 2;
        boolean same = false;
        if ((i2 == 0 ? 0 : 1) != 1) {
            int i3;
            try {
                int length = ((Object[]) null).length;
                i3 = first == second ? 51 : 56;
            } catch (Throwable e) {
                throw e;
            }
            if (i3 == 56) {
                return same;
            }
        } else if ((first == second ? 1 : 0) == 0) {
            return same;
        }
        int i3 = i1 + 1;
        flowCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 17 : 61) == 61) {
            same = true;
        }
        return same;
    }

    @Override
    public final String getOperator() {
        int i = flowCounter + 99;
        flowStep = i % 128;
        int i1 = i % 2 != 0 ? 79 : 99;
        int[] layout = {0, 2, 0, 2};
        String operator = (i1 != 79 ? decodeString("\u0001\0", true, layout) : decodeString("\u0001\0", true, layout)).intern();
        int i2 = flowCounter + 69;
        flowStep = i2 % 128;
        int i3 = i2 % 2;
        return operator;
    }

    // Rebuilds an obfuscated string from encodedChars using the bit mask, rotation, reversal and offset given.
    private static String decodeString(String str, boolean z, int[] iArr) {
        try {
            byte[] bytes = (byte[]) (str != null ? str.getBytes("ISO-8859-1") : str);
            String result;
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
