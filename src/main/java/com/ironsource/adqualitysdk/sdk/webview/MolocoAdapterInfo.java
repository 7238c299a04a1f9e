/*
 * Reports one ad network SDK through the NetworkAdapter methods, returning the imported SDK entry
 * class and strings produced by a table-lookup decrypt routine. Each string call passes a base
 * index near 127, which decrypt combines with every encoded value before indexing charTable, and
 * then subtracts offset from the looked-up char. The static counters are rewritten modulo 128 on
 * every call, and their parity picks branches in getSdkClass, getLabels and getVersion, so the
 * path taken depends on the order of earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.moloco.sdk.publisher.Moloco;

public final class MolocoAdapterInfo implements NetworkAdapter {
    /**
     * Chooses the input decrypt reads: the bytes of str2 when useBytes is set, else the chars of
     * str when useChars is set, else the iArr codes. Both flags are set at class load and never
     * cleared, so the byte path is the one taken.
     */
    private static boolean useBytes;
    private static boolean useChars;
    private static int decodeIndex;
    private static int stateCounter;
    /**
     * Lookup table for decrypt; it must be long enough for the base index combined with every
     * encoded value.
     */
    private static char[] charTable;
    /**
     * Subtracted from each looked-up table char before it is emitted.
     */
    private static int offset;

    static {
        useBytes = true;
        useChars = true;

        stateCounter = 1;

        offset = 131;

        charTable = new char[]{};
    }

    @Override
    public final String getName() {
        stateCounter = (decodeIndex + 105) % 128;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts from boot and is positive, so the sign term is 1 and the base
        // index is 127.
        String name = decrypt(126 + (elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1)), null, null, "").intern();
        stateCounter = (decodeIndex + 17) % 128;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        stateCounter = (decodeIndex + 119) % 128;
        Class<Moloco> cls;
        // Both branches assign Moloco.class; the choice rests only on the parity of stateCounter.
        if ((stateCounter % 2 == 0 ? (char) 1 : 0) != 1) {
            cls = Moloco.class;
        } else {
            try {
                ((MolocoAdapterInfo) null).superHashCode();
                cls = Moloco.class;
            } catch (Throwable th) {
                throw th;
            }
        }
        decodeIndex = (stateCounter + 117) % 128;
        if ((decodeIndex % 2 != 0 ? (char) 1 : 0) != 0) {
            try {
                int result = 92 / 0;
                return cls;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        return cls;
    }

    @Override
    public final NetworkDetails.NetworkConfig getLabels() {
        // combineMeasuredStates(0, 0) and resolveSize(0, 0) both return 0, so each label is
        // decoded with base index 127.
        NetworkDetails.NetworkConfig networkConfig = new NetworkDetails.NetworkConfig(decrypt(127 - View.combineMeasuredStates(0, 0), null, null, "").intern(), decrypt(127 + View.resolveSize(0, 0), null, null, "").intern());
        decodeIndex = (stateCounter + 35) % 128;
        if ((decodeIndex % 2 == 0 ? (char) 1 : 0) != 0) {
            return networkConfig;
        }
        try {
            ((MolocoAdapterInfo) null).superHashCode();
            return networkConfig;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final NetworkInfo getSdkWrapper() {
        // myTid() >> 22 is 0 for ordinary thread ids, giving base index 127.
        MolocoNetworkInfo molocoNetworkInfo = new MolocoNetworkInfo(decrypt(127 - (Process.myTid() >> 22), null, null, "").intern());
        stateCounter = (decodeIndex + 79) % 128;
        return molocoNetworkInfo;
    }

    @Override
    public final String getVersion() {
        stateCounter = (decodeIndex + 55) % 128;
        // An odd stateCounter makes the ternary pick 18, which differs from 41. That selects
        // lastIndexOf + 128, and since the search finds nothing the index is 127.
        return decrypt((stateCounter % 2 == 0 ? 41 : 18) != 41 ? TextUtils.lastIndexOf("", '0', 0) + 128 : 23269 % TextUtils.lastIndexOf("", '4', 1), null, null, "").intern();
    }

    // Decodes an obfuscated string by looking up reversed indices in the character table.
    private static String decrypt(int i, String str, int[] iArr, String str2) {
        byte[] bArr;
        char[] cArr;
        // str2 is converted with getBytes using the charset name given in the call, and any
        // failure is passed on unchanged through rethrow.
        if (str2 != null) {
            try {
                bArr = str2.getBytes("");
            } catch (Throwable th) {
                throw rethrow(th);
            }
        } else {
            bArr = null;
        }
        cArr = str != null ? str.toCharArray() : null;
        // The index and length live in shared static fields of TableDecodeState, so decoding is
        // serialized on its lock.
        synchronized (TableDecodeState.lock) {
            char[] cArr2 = charTable;
            int i2 = offset;
            if (useBytes) {
                int length = bArr.length;
                TableDecodeState.length = length;
                char[] cArr3 = new char[length];
                TableDecodeState.index = 0;
                while (true) {
                    if (TableDecodeState.index < TableDecodeState.length) {
                        // Encoded bytes are read from last to first, so output position 0 comes
                        // from the final byte. Each value is added to i, looked up and reduced by
                        // offset. For example, a last byte of 5 with i 127 reads charTable[132],
                        // and a table char of 200 emits 69.
                        cArr3[TableDecodeState.index] = (char) (cArr2[i + bArr[(TableDecodeState.length - 1) - TableDecodeState.index]] - i2);
                        TableDecodeState.index++;
                    } else {
                        return new String(cArr3);
                    }
                }
            } else if (useChars) {
                int length2 = cArr.length;
                TableDecodeState.length = length2;
                char[] cArr4 = new char[length2];
                TableDecodeState.index = 0;
                while (true) {
                    if (TableDecodeState.index < TableDecodeState.length) {
                        // The char path subtracts i from each encoded char before the lookup
                        // instead of adding it.
                        cArr4[TableDecodeState.index] = (char) (cArr2[cArr[(TableDecodeState.length - 1) - TableDecodeState.index] - i] - i2);
                        TableDecodeState.index++;
                    } else {
                        return new String(cArr4);
                    }
                }
            } else {
                int length3 = iArr.length;
                TableDecodeState.length = length3;
                char[] cArr5 = new char[length3];
                TableDecodeState.index = 0;
                while (true) {
                    if (TableDecodeState.index < TableDecodeState.length) {
                        // The same reversed lookup runs over the int codes, also subtracting i.
                        cArr5[TableDecodeState.index] = (char) (cArr2[iArr[(TableDecodeState.length - 1) - TableDecodeState.index] - i] - i2);
                        TableDecodeState.index++;
                    } else {
                        return new String(cArr5);
                    }
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) th;
    }

    // Calls Object.hashCode directly, bypassing any override.
    private int superHashCode() {
        return super.hashCode();
    }
}
