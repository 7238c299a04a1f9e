/*
 * Describes one ad SDK through the NetworkAdapter contract: a name, the IronSourceAdQuality class
 * as the SDK's entry type, a pair of labels, an info wrapper and a version. Each string it hands
 * out comes from decode, which slices the static encodedChars table using a four-number layout,
 * undoes a chain of transforms and interns the result. decode guards the static DecodeState.index
 * with DecodeState.lock, so calls from any class using that state run one at a time. The accessors
 * also update the static stepCount and stepParity counters, and some branches follow their parity.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class AdQualityNetworkAdapter implements NetworkAdapter {
    private static int stepCount;
    private static int stepParity = 1;
    /**
     * Source table for decode: a layout reads layout[1] chars starting at layout[0], so offset
     * plus length must fit inside it or System.arraycopy throws IndexOutOfBoundsException, which
     * decode rethrows unchanged.
     */
    private static char[] encodedChars = {};

    @Override
    public final String getName() {
        int step = stepCount + 109;
        stepParity = step % 128;
        // The branch follows the parity of stepCount + 109, and the two arms differ only in
        // decode's reverse flag. With stepCount 0, step is 109, which is odd, so the test yields
        // 33 and the second arm decodes with reverse false; stepParity becomes 109.
        return ((step % 2 == 0 ? 99 : 33) != 33
                ? decode("",
                true, new int[]{})
                : decode("",
                false, new int[]{})).intern();
    }

    @Override
    public final Class getSdkClass() {
        int count = stepCount;
        int step = count + 123;
        stepParity = step % 128;
        if ((step % 2 == 0 ? 19 : 68) != 68) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        count += 75;
        stepParity = count % 128;
        // With stepCount 0, step is 123 (odd) and count becomes 75 (odd), so the test yields 15
        // and the class is returned here. The result is a class literal and is not decoded.
        if ((count % 2 == 0 ? 59 : 15) != 59) {
            return IronSourceAdQuality.class;
        }
        try {
            ((AdQualityNetworkAdapter) null).superHashCode();
            return IronSourceAdQuality.class;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final NetworkDetails.NetworkConfig getLabels() {
        // Both labels are interned; the first is decoded with reverse set, the second without, and
        // the config is built before the counter check so both exits return the same object.
        NetworkDetails.NetworkConfig config = new NetworkDetails.NetworkConfig(decode("",
                true, new int[]{}).intern(),
                decode("", false, new int[]{}).intern());
        int step = stepCount + 23;
        stepParity = step % 128;
        if ((step % 2 == 0 ? 27 : 48) != 48) {
            try {
                int trap = 70 / 0;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    @Override
    public final NetworkInfo getSdkWrapper() {
        InfoBean info = new InfoBean(decode("", false,
                new int[]{}).intern());
        // Unlike getName, this path writes stepCount from stepParity, so the two counters feed
        // each other across accessor calls.
        int step = stepParity + 87;
        stepCount = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            return info;
        }
        try {
            int trap = 52 / 0;
            return info;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getVersion() {
        int step = stepCount + 123;
        stepParity = step % 128;
        // The reverse flag follows the parity of stepCount + 123. Interning means equal versions
        // returned across calls are the same String instance.
        String version = ((step % 2 == 0 ? 1 : 0) != 0
                ? decode("", true,
                new int[]{})
                : decode("", false,
                new int[]{})).intern();
        int next = stepParity + 99;
        stepCount = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return version;
        }
        try {
            int trap = 26 / 0;
            return version;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Layout holds offset, length, shift and rotation into the encoded character table.
    private static String decode(String flagText, boolean reverse, int[] layout) {
        try {
            // A null flagText skips the unpacking stage below; otherwise its bytes supply one flag
            // per character, so they must number at least layout[1].
            byte[] flags = (byte[]) (flagText != null ? flagText.getBytes("") : flagText);
            String result;
            // DecodeState.index is a static shared with other classes that decode the same way, so
            // the loops below must hold this lock or a concurrent caller would move the index
            // mid-loop.
            synchronized (DecodeState.lock) {
                int offset = layout[0];
                int length = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (flags != null) {
                    char[] unpacked = new char[length];
                    DecodeState.index = 0;
                    char previous = '\0';
                    // Each output char is twice the stored char, plus its flag when the flag is 1,
                    // minus the previous output. Stored {3, 4} with flags {1, 0} gives 6 + 1 - 0 =
                    // 7, then 8 - 7 = 1.
                    while (DecodeState.index < length) {
                        if (flags[DecodeState.index] == 1) {
                            unpacked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = unpacked[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = unpacked;
                }
                // Rotates left by rotation places: length 5 and rotation 2 turn abcde into cdeab.
                // A rotation above length makes remaining negative and arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                // Stages run in a fixed order: unpack, rotate, reverse, then shift. Changing the
                // order changes the output for the same layout.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts layout[2], the same value as shift, from every char; a shift of 0 or
                // less leaves the chars as they are.
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - layout[2]);
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged.
        // Callers write throw rethrow(x) so the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash, bypassing any hashCode override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
