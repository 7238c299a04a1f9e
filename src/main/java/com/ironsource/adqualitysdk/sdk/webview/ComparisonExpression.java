/*
 * Relational matcher whose isSatisfiedBy accepts zero and positive comparison values and rejects
 * negative ones. getOperator builds five decoder arguments from platform calls, then decodes its
 * operator text and interns it. The decoder emits a chain of chars built from deltas read out of a
 * table, under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class ComparisonExpression extends RelationalExpression {
    private static int flowKey = 1;
    private static int flowState;
    /**
     * Biases and tables read only by decrypt: lengthBias adjusts the requested length, indexBias
     * shifts table positions and charBias offsets the first char.
     */
    private static int indexBias = 188327173;
    private static int lengthBias = 5;
    private static short[] shortTable;
    private static int charBias = 831742076;
    private static byte[] byteTable = {-3, 11};

    public ComparisonExpression(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    final boolean isSatisfiedBy(int comparison) {
        int state = flowState;
        int next = state + 65;
        int key = next % 128;
        flowKey = key;
        int parity = next % 2;
        if ((comparison >= 0 ? 84 : 11) != 84) {
            key += 15;
            flowState = key % 128;
            int parity2 = key % 2;
            return false;
        }
        // flowState starts at 0, and its only write adds 65 and then 15 modulo 128, so it stays
        // even. As a result, state is odd here and every non-negative comparison returns true.
        state += 73;
        flowKey = state % 128;
        return (state % 2 == 0 ? 0 : 1) != 0;
    }

    @Override
    public final String getOperator() {
        int next = flowState + 83;
        flowKey = next % 128;
        int parity = next % 2;
        short delta = (short) ((ViewConfiguration.getTapTimeout() >> 16) - 14);
        float maxVolume = AudioTrack.getMaxVolume();
        // The nested conditional is the sign of the maximum volume: 1 if positive, 0 if zero, and
        // -1 otherwise.
        String operator = decrypt(delta, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 188327174,
                -831742014 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (Color.argb(0, 0, 0, 0) + 2),
                -6 - KeyEvent.getDeadChar(0, 0)).intern();
        int next2 = flowState + 29;
        flowKey = next2 % 128;
        if ((next2 % 2 == 0 ? 27 : 82) != 27) {
            return operator;
        }
        try {
            ((ComparisonExpression) null).superHashCode();
            return operator;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string constant as a chain of char deltas.
    private static String decrypt(short delta, int index, int base, byte mask, int length) {
        String result;
        synchronized (DecodeStateM.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            // count is the number of chars to emit. A sum of exactly -1 means the real count is
            // stored in the table at indexBias + index, plus the bias.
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
            // A count of zero or less yields an empty string. Otherwise reading starts at the far
            // end of the run, one slot further when the count came from the table, and walks
            // backwards.
            if (count > 0) {
                DecodeStateM.offset = index + count - 2 + indexBias + (readLength != 0 ? 1 : zero);
                DecodeStateM.mask = mask;
                // The first char comes straight from base + charBias. Each later char adds a table
                // value to the one before it, after shifting the value by delta, narrowing it and
                // XORing it with mask. For example, a length of 2 with lengthBias 5 emits 7 chars.
                DecodeStateM.current = (char) (base + charBias);
                builder.append(DecodeStateM.current);
                DecodeStateM.previous = DecodeStateM.current;
                DecodeStateM.count = 1;
                while (DecodeStateM.count < count) {
                    byte[] bytes = byteTable;
                    // byteTable is used whenever it is non-null; shortTable is read only when
                    // byteTable is null.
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
