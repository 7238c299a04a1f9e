package com.ironsource.adqualitysdk.sdk.webview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListExpression extends AdMatcher {
    private static char[] CipherChars = {'-', 157};
    private AdMatcher[] elements;

    public ListExpression(List<AdMatcher> list, Config config) {
        super(config);
        elements = new AdMatcher[list.size()];
        list.toArray(elements);
    }

    @Override
    public final FilterResult doEvaluate(EvalScope scope, Environment environment) {
        List<Object> list = new ArrayList<>();
        for (AdMatcher element : elements) {
            list.add(element.evaluate(scope, environment).getValue());
        }
        return new FilterResult(list);
    }

    @Override
    public final String toString() {
        return decode("\u0001", false, new int[]{0, 1, 0, 1}).intern() + joinElements(elements) + decode(null, true, new int[]{1, 1, 64, 1}).intern();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ListExpression other = (ListExpression) obj;
            return Arrays.equals(elements, other.elements);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(elements);
    }

    private static String decode(String content, boolean reverse, int[] params) {
        try {
            byte[] b2b = content != null ? content.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (DecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int sub = params[2];
                int rotate = params[3];
                char[] tempChars = CipherChars;
                char[] outChars = new char[length];
                System.arraycopy(tempChars, offset, outChars, 0, length);
                if (b2b != null) {
                    char[] newOutChars = new char[length];
                    DecoderState.index = 0;
                    char prev = 0;
                    while (DecoderState.index < length) {
                        if (b2b[DecoderState.index] == 1) {
                            newOutChars[DecoderState.index] = (char) (((outChars[DecoderState.index] << 1) + 1) - prev);
                        } else {
                            newOutChars[DecoderState.index] = (char) ((outChars[DecoderState.index] << 1) - prev);
                        }
                        prev = newOutChars[DecoderState.index];
                        DecoderState.index++;
                    }
                    outChars = newOutChars;
                }
                if (rotate > 0) {
                    char[] arrcopy = new char[length];
                    System.arraycopy(outChars, 0, arrcopy, 0, length);
                    System.arraycopy(arrcopy, 0, outChars, length - rotate, rotate);
                    System.arraycopy(arrcopy, rotate, outChars, 0, length - rotate);
                }
                if (reverse) {
                    char[] arrtemp = new char[length];
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        arrtemp[DecoderState.index] = outChars[length - DecoderState.index - 1];
                        DecoderState.index++;
                    }
                    outChars = arrtemp;
                }
                if (sub > 0) {
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        outChars[DecoderState.index] = (char) (outChars[DecoderState.index] - params[2]);
                        DecoderState.index++;
                    }
                }
                result = new String(outChars);
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
