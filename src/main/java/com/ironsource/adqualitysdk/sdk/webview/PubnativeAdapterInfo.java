/*
 * Exposes one ad network SDK through NetworkAdapter: getSdkClass returns the imported HyBid entry
 * class, and each string getter builds its value with decrypt from a slice of charTable. decrypt
 * reads the start, length, subtract amount and rotation from iArr. It can undo a running
 * difference using bit flags from str's bytes, then rotates, can reverse, and subtracts. The
 * counters are rewritten modulo 128 per call, and their parity decides in getName and getVersion
 * whether reversed or plain decoding is used.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import net.pubnative.lite.sdk.HyBid;

public final class PubnativeAdapterInfo implements NetworkAdapter {
    /**
     * decrypt copies iArr[1] chars starting at iArr[0], so the table must hold at least iArr[0] +
     * iArr[1] entries.
     */
    private static char[] charTable;
    private static int decodeIndex;
    private static int stateCounter;

    static {
        charTable = new char[]{};

        stateCounter = 1;
        decodeIndex = 0;
    }

    @Override
    public final String getName() {
        decodeIndex = (stateCounter + 91) % 128;
        // An even decodeIndex decodes without reversal and an odd one with it. With the initial
        // stateCounter of 1, decodeIndex is 92, which is even.
        String name = (decodeIndex % 2 == 0 ? (char) 1 : 0) != 0 ? decrypt("", false, new int[0]) : decrypt("", true, new int[0]);
        return name.intern();
    }

    @Override
    public final Class getSdkClass() {
        stateCounter = (decodeIndex + 57) % 128;
        Class<?> cls = HyBid.class;
        decodeIndex = (stateCounter + 47) % 128;
        if ((decodeIndex % 2 != 0 ? '#' : '@') != '@') {
            try {
                int result = 58 / 0;
                return cls;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cls;
    }

    @Override
    public final NetworkDetails.NetworkConfig getLabels() {
        NetworkDetails.NetworkConfig networkConfig = new NetworkDetails.NetworkConfig(decrypt("", false, new int[0]).intern(), decrypt("", false, new int[0]).intern());
        decodeIndex = (stateCounter + 95) % 128;
        if ((decodeIndex % 2 != 0 ? '\r' : ';') != ';') {
            try {
                int length = ((Object[]) null).length;
                return networkConfig;
            } catch (Throwable th) {
                throw th;
            }
        }
        return networkConfig;
    }

    @Override
    public final NetworkInfo getSdkWrapper() {
        HyBidNetworkInfo hyBidNetworkInfo = new HyBidNetworkInfo(decrypt("", false, new int[0]).intern());
        stateCounter = (decodeIndex + 31) % 128;
        return hyBidNetworkInfo;
    }

    @Override
    public final String getVersion() {
        decodeIndex = (stateCounter + 25) % 128;
        // If no other getter has run, decodeIndex becomes 1 + 25 = 26, which is even, so the plain
        // decoding is chosen.
        String version = (decodeIndex % 2 == 0 ? '7' : 0) != '7' ? decrypt("", true, new int[0]) : decrypt("", false, new int[0]);
        return version.intern();
    }

    // Decodes an obfuscated string from a slice of the character table described by iArr.
    private static String decrypt(String str, boolean z, int[] iArr) {
        char[] cArr;
        byte[] bytes = null;
        byte[] bytes2;
        // A conversion failure is passed on unchanged through rethrow; a null str skips the flag
        // step below.
        if (str != null) {
            try {
                bytes = str.getBytes("");
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        bytes2 = bytes;
        String str2;
        synchronized (CryptoState.lock) {
            // iArr needs at least four entries: start offset, length, subtract amount and
            // rotation.
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr2 = charTable;
            char[] cArr3 = new char[i2];
            System.arraycopy(cArr2, i, cArr3, 0, i2);
            // Each output char is twice the table char plus the flag bit, minus the previous
            // output char, so bytes2 needs at least i2 entries. For example, table char 50, flag 1
            // and previous 30 give 71.
            if (bytes2 != null) {
                char[] cArr4 = new char[i2];
                CryptoState.index = 0;
                char c = 0;
                while (true) {
                    if (CryptoState.index < i2) {
                        if (bytes2[CryptoState.index] == 1) {
                            cArr4[CryptoState.index] = (char) (((cArr3[CryptoState.index] << 1) + 1) - c);
                        } else {
                            cArr4[CryptoState.index] = (char) ((cArr3[CryptoState.index] << 1) - c);
                        }
                        c = cArr4[CryptoState.index];
                        CryptoState.index++;
                    } else {
                        cArr = cArr4;
                        break;
                    }
                }
            } else {
                cArr = cArr3;
            }
            // Rotates left by i4: length 5 with shift 2 turns abcde into cdeab.
            if (i4 > 0) {
                char[] cArr5 = new char[i2];
                System.arraycopy(cArr, 0, cArr5, 0, i2);
                System.arraycopy(cArr5, 0, cArr, i2 - i4, i4);
                System.arraycopy(cArr5, i4, cArr, 0, i2 - i4);
            }
            if (z) {
                char[] cArr6 = new char[i2];
                CryptoState.index = 0;
                while (CryptoState.index < i2) {
                    cArr6[CryptoState.index] = cArr[(i2 - CryptoState.index) - 1];
                    CryptoState.index++;
                }
                cArr = cArr6;
            }
            // iArr[2] is subtracted from every char only when it is positive, and only after
            // rotation and reversal.
            if (i3 > 0) {
                CryptoState.index = 0;
                while (CryptoState.index < i2) {
                    cArr[CryptoState.index] = (char) (cArr[CryptoState.index] - iArr[2]);
                    CryptoState.index++;
                }
            }
            str2 = new String(cArr);
        }
        return str2;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
