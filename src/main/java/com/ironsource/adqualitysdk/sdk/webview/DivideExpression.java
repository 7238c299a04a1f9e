/*
 * Divides two numbers with type promotion: the division is floating point if either operand is a
 * Double. Otherwise it uses long if either operand is a Long, and otherwise both values are
 * truncated to int. The quotient is boxed into the matching wrapper type. getOperator decodes this
 * node's operator text with the same delta-chain scheme that ComparisonExpression uses.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class DivideExpression extends ArithmeticExpression {
    private static int flowState;
    private static int flowKey = 1;
    private static int lengthBias = 6;
    private static int indexBias = 292429822;
    private static int charBias = 2000443156;
    private static short[] shortTable;
    private static byte[] byteTable = {0};

    public DivideExpression(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    public final Number calculate(Number first, Number second) {
        // A Double first operand goes straight to floating division at the end, whatever the
        // second operand is.
        if (!(first instanceof Double)) {
            int next = flowState + 71;
            int state = next % 128;
            flowKey = state;
            int parity = next % 2;
            int zero = 0;
            if ((parity == 0 ? 0 : 1) != 1) {
                boolean isDouble = second instanceof Double;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (isDouble) {
                    return first.doubleValue() / second.doubleValue();
                }
            } else if ((second instanceof Double ? 30 : 41) != 41) {
                return first.doubleValue() / second.doubleValue();
            }
            // With no Double involved, a Long on either side selects long division, which
            // truncates toward zero. For example, -7 and 2 give -3, and a zero divisor throws
            // ArithmeticException.
            if (!(first instanceof Long)) {
                state += 75;
                flowState = state % 128;
                if ((state % 2 != 0 ? 0 : 1) != 1) {
                    boolean isLong = second instanceof Long;
                    try {
                        ((DivideExpression) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (isLong) {
                        return first.longValue() / second.longValue();
                    }
                } else if ((!(second instanceof Long) ? 1 : zero) != 1) {
                    return first.longValue() / second.longValue();
                }
                // Every other Number type, including Integer, Short, Float and BigDecimal, falls
                // through to int division. intValue truncates first, so Float 7.9 divided by
                // Integer 2 gives 3, and a zero divisor throws ArithmeticException.
                Integer quotient = first.intValue() / second.intValue();
                int next2 = flowKey + 113;
                flowState = next2 % 128;
                int parity2 = next2 % 2;
                return quotient;
            }
            return first.longValue() / second.longValue();
        }
        return first.doubleValue() / second.doubleValue();
    }

    @Override
    public final String getOperator() {
        int next = flowKey + 107;
        flowState = next % 128;
        int parity = next % 2;
        // Every decoder argument is computed from platform or TextUtils calls, and intern makes
        // repeated calls return the same String instance.
        String operator = decrypt((short) TextUtils.indexOf("", ""), TextUtils.indexOf("", '0', 0, 0) - 292429821,
                -2000443109 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (byte) (ViewConfiguration.getEdgeSlop() >> 16), TextUtils.indexOf("", '0', 0, 0) - 4).intern();
        int next2 = flowKey + 39;
        flowState = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return operator;
            } catch (Throwable e) {
                throw e;
            }
        }
        return operator;
    }

    // Decodes an obfuscated string constant as a chain of char deltas.
    private static String decrypt(short delta, int index, int base, byte mask, int length) {
        String result;
        synchronized (DecodeStateM.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            // count is length plus lengthBias. The value -1 means the count is kept in the table
            // at indexBias + index, plus lengthBias.
            int count = length + bias;
            int zero = 0;
            int readLength;
            if (count == -1) {
                readLength = 1;
            } else {
                readLength = 0;
            }
            if (readLength != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[indexBias + index] + bias);
                } else {
                    count = (short) (shortTable[indexBias + index] + bias);
                }
            }
            // A count of zero or less gives an empty string. Otherwise the table is read backwards
            // from the far end of the run.
            if (count > 0) {
                DecodeStateM.offset = index + count - 2 + indexBias + (readLength != 0 ? 1 : zero);
                DecodeStateM.mask = mask;
                // The first char is base + charBias. Each following char adds the delta-shifted,
                // mask-XORed table value to the previous char, with results wrapping at 16 bits.
                DecodeStateM.current = (char) (base + charBias);
                builder.append(DecodeStateM.current);
                DecodeStateM.previous = DecodeStateM.current;
                DecodeStateM.count = 1;
                while (DecodeStateM.count < count) {
                    byte[] bytes = byteTable;
                    // shortTable is consulted only when byteTable is null.
                    if (bytes != null) {
                        byte value = bytes[DecodeStateM.offset--];
                        DecodeStateM.current = (char) (DecodeStateM.previous + ((byte) (value + delta) ^ DecodeStateM.mask));
                    } else {
                        short value = shortTable[DecodeStateM.offset--];
                        DecodeStateM.current = (char) (DecodeStateM.previous + ((short) (value + delta) ^ DecodeStateM.mask));
                    }
                    builder.append(DecodeStateM.current);
                    DecodeStateM.previous = DecodeStateM.current;
                    DecodeStateM.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
