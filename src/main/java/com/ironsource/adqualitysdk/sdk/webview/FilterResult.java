package com.ironsource.adqualitysdk.sdk.webview;

import android.text.TextUtils;

public final class FilterResult {

    private static char[] CipherChars = {'['};

    private boolean resolved;
    private boolean negated;
    private boolean frozen;
    private Object value;

    public FilterResult(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    public final boolean asBoolean() {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof Integer) {
            return ((Integer) value).intValue() != 0;
        }
        if (value instanceof Long) {
            return ((Long) value).longValue() != 0;
        } else if (value instanceof Double) {
            return ((Double) value).doubleValue() != 0.0d;
        } else if (!(value instanceof String)) {
            return true;
        } else {
            return !TextUtils.isEmpty((String) value);
        }
    }

    public final Number asNumber() {
        if (value instanceof Integer) {
            return (Number) value;
        } else if (value instanceof Long) {
            return (Number) value;
        } else {
            if (value instanceof Double) {
                return (Number) value;
            }
            return null;
        }
    }

    public final boolean isNegated() {
        return negated;
    }

    public final FilterResult setNegated(boolean negated) {
        this.negated = negated;
        return this;
    }

    public final boolean isResolved() {
        return resolved;
    }

    public final FilterResult markResolved() {
        resolved = true;
        return this;
    }

    public final boolean isFrozen() {
        return frozen;
    }

    public final FilterResult freeze() {
        frozen = true;
        return this;
    }

    @Override
    public final String toString() {
        return value instanceof String ? decode("\u0001", false, new int[]{0, 1, 149, 1}).intern() + value + decode("\u0001", false, new int[]{0, 1, 149, 1}).intern() : new StringBuilder().append(value).toString();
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
        } catch (Throwable tr) {
            throw sneakyThrow(tr);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
