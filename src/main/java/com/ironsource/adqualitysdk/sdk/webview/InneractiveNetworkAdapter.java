/*
 * Fills the NetworkAdapter contract for the SDK whose entry type is InneractiveAdManager,
 * supplying a decoded name, that class, two decoded labels, an InfoHolder wrapping a decoded
 * string, and a decoded version. Strings come from decode, which copies a layout-selected slice of
 * the static encodedChars table, then unpacks, rotates, reverses and shifts it; callers intern the
 * result. decode locks DecodeState.lock, the same lock and shared index AdQualityNetworkAdapter
 * uses, so decoding in both classes is serialized. Every accessor also writes the static
 * stepParity or stepCount counter.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class InneractiveNetworkAdapter implements NetworkAdapter {
    private static int stepParity = 1;
    private static int stepCount;
    /**
     * Source table for decode; a layout's offset plus length must fall within it, or the copy
     * throws and the error is rethrown unchanged.
     */
    private static char[] encodedChars = {};

    @Override
    public final String getName() {
        int step = stepCount + 47;
        stepParity = step % 128;
        int parity = step % 2;
        // Decoded with reverse set and interned, so repeated calls return the same String
        // instance.
        String name = decode("",
                true, new int[]{}).intern();
        int next = stepParity + 3;
        stepCount = next % 128;
        // With stepCount 0, step is 47 and stepParity becomes 47; next is 50, which is even, so
        // the test yields 92 and name is returned here.
        if ((next % 2 != 0 ? 33 : 92) != 33) {
            return name;
        }
        try {
            int length = ((Object[]) null).length;
            return name;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Class getSdkClass() {
        // Both counter writes read the same stepParity snapshot. The second, from current + 19,
        // overwrites the first, so stepCount ends as (stepParity + 19) % 128.
        int current = InneractiveNetworkAdapter.stepParity;
        int step = current + 93;
        stepCount = step % 128;
        int parity = step % 2;
        int next = current + 19;
        stepCount = next % 128;
        // Only the counter branch varies; the class literal is the result either way. With
        // stepParity 1, next is 20, which is even, so the test yields 29 and the plain return
        // below runs.
        if ((next % 2 != 0 ? 59 : 29) != 29) {
            try {
                int length = ((Object[]) null).length;
                return InneractiveAdManager.class;
            } catch (Throwable e) {
                throw e;
            }
        }
        return InneractiveAdManager.class;
    }

    @Override
    public final NetworkDetails.NetworkConfig getLabels() {
        // Label flags are swapped relative to AdQualityNetworkAdapter: the first is decoded
        // without reverse, the second with it.
        NetworkDetails.NetworkConfig config = new NetworkDetails.NetworkConfig(decode("",
                false, new int[]{}).intern(),
                decode("", true, new int[]{}).intern());
        int step = stepParity + 63;
        stepCount = step % 128;
        int parity = step % 2;
        return config;
    }

    @Override
    public final NetworkInfo getSdkWrapper() {
        // InfoHolder wraps one decoded string. It is built before the counter branch, so both
        // exits hand back this same object.
        InfoHolder info = new InfoHolder(decode("", true, new int[]{})
                .intern());
        int step = stepCount + 121;
        stepParity = step % 128;
        if ((step % 2 == 0 ? 63 : 59) != 59) {
            try {
                int trap = 80 / 0;
                return info;
            } catch (Throwable e) {
                throw e;
            }
        }
        return info;
    }

    @Override
    public final String getVersion() {
        // Both counter writes here read stepParity, so the first write is replaced and stepCount
        // ends as (stepParity + 109) % 128.
        int step = stepParity + 33;
        stepCount = step % 128;
        int parity = step % 2;
        String version = decode("", true, new int[]{})
                .intern();
        int next = stepParity + 109;
        stepCount = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return version;
        }
        try {
            int length = ((Object[]) null).length;
            return version;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Layout holds offset, length, shift and rotation into the encoded character table.
    private static String decode(String flagText, boolean reverse, int[] layout) {
        try {
            // A null flagText skips unpacking; a non-null one must give at least layout[1] bytes,
            // one flag per copied char.
            byte[] flags = (byte[]) (flagText != null ? flagText.getBytes("") : flagText);
            String result;
            // Shares DecodeState with AdQualityNetworkAdapter, so this lock serializes decoding in
            // both classes and protects the static index the loops advance.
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
                    // Char arithmetic is cast back to 16 bits. Stored {5, 2} with flags {0, 1}
                    // gives 10 - 0 = 10 first, then 4 + 1 - 10 = -5, which wraps to 65531.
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
                // Left rotation: length 4 and rotation 1 turn wxyz into xyzw; a rotation of 0 or
                // less skips this stage.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                // Runs after reversal, subtracting layout[2] from every char, and wraps modulo
                // 65536 like the unpack step.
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
            // Any failure, including index errors from a layout that overruns encodedChars, is
            // rethrown unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at runtime; the declared RuntimeException return lets
        // callers write throw rethrow(x).
        throw (T) thrown;
    }
}
