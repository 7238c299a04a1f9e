/*
 * Supplies one ad network's identity through NetworkAdapter. getSdkClass returns the imported SDK
 * manager class, while the name, labels, wrapper string and version come from decrypt, whose
 * second argument is a small integer derived from platform values. decrypt hands the input chars,
 * the 64-bit xorKey and that integer to DecodeState.transform, then unmasks the result using its
 * first four characters as a repeating key. The two counters are rewritten modulo 128 on every
 * call, and their parity picks which argument getName passes and which branch each getter takes
 * before returning.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.my.target.common.MyTargetManager;

public final class MyTargetAdapterInfo implements NetworkAdapter {
    /**
     * Multiplier for the per-position mask in decrypt, (position - 4) * xorKey; it is also passed
     * to DecodeState.transform.
     */
    private static long xorKey;
    private static int decodeIndex;
    private static int stateCounter;

    static {
        xorKey = -4856597170918421122L;
        stateCounter = 1;
    }

    @Override
    public final String getName() {
        stateCounter = (decodeIndex + 89) % 128;
        // An odd stateCounter passes getLongPressTimeout() >> 16, which is 0 for timeouts under
        // 65536 ms. An even one passes the timeout modulo 40.
        String name = decrypt("", (stateCounter % 2 == 0 ? (char) 0 : 1) != 0 ? ViewConfiguration.getLongPressTimeout() >> 16 : ViewConfiguration.getLongPressTimeout() % 40).intern();
        stateCounter = (decodeIndex + 9) % 128;
        if ((stateCounter % 2 != 0 ? (char) 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return name;
            } catch (Throwable th) {
                throw th;
            }
        }
        return name;
    }

    @Override
    public final Class getSdkClass() {
        decodeIndex = (stateCounter + 63) % 128;
        Class<?> cls = MyTargetManager.class;
        decodeIndex = (stateCounter + 109) % 128;
        if ((decodeIndex % 2 != 0 ? '\n' : 'X') != 'X') {
            try {
                int length = ((Object[]) null).length;
                return cls;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cls;
    }

    @Override
    public final NetworkDetails.NetworkConfig getLabels() {
        // Each label's argument is a timeout shifted right by 16, normally 0.
        NetworkDetails.NetworkConfig networkConfig = new NetworkDetails.NetworkConfig(decrypt("", ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(), decrypt("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern());
        decodeIndex = (stateCounter + 29) % 128;
        if ((decodeIndex % 2 != 0 ? '^' : 'M') != 'M') {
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
        MyTargetNetworkInfo myTargetNetworkInfo = new MyTargetNetworkInfo(decrypt("", Process.myTid() >> 22).intern());
        decodeIndex = (stateCounter + 41) % 128;
        if ((decodeIndex % 2 != 0 ? '1' : 6) != 6) {
            try {
                int length = ((Object[]) null).length;
                return myTargetNetworkInfo;
            } catch (Throwable th) {
                throw th;
            }
        }
        return myTargetNetworkInfo;
    }

    @Override
    public final String getVersion() {
        decodeIndex = (stateCounter + 45) % 128;
        // indexOf of an empty string within an empty string returns 0, so the version is decoded
        // with argument 0.
        String version = decrypt("", TextUtils.indexOf("", "")).intern();
        decodeIndex = (stateCounter + 61) % 128;
        return version;
    }

    // Decodes an obfuscated string; the first four characters of the transformed buffer act as the key.
    private static String decrypt(String str, int i) {
        char[] cArr = str != null ? str.toCharArray() : null;
        // The index and temporary value are static fields of DecodeState, so the lock serializes
        // all decoding.
        synchronized (DecodeState.lock) {
            // transform must return at least four chars; the first four act as the key and are
            // left out of the output.
            char[] transform = DecodeState.transform(xorKey, cArr, i);
            DecodeState.index = 4;
            while (DecodeState.index < transform.length) {
                DecodeState.tmp = DecodeState.index - 4;
                // Each char from index 4 on is XORed with key char index % 4 and with the low 16
                // bits of (index - 4) * xorKey. For example, at index 4 the multiplier is 0, so
                // only transform[0] is applied.
                transform[DecodeState.index] = (char) ((DecodeState.tmp * xorKey) ^ (transform[DecodeState.index] ^ transform[DecodeState.index % 4]));
                DecodeState.index++;
            }
            return new String(transform, 4, transform.length - 4);
        }
    }
}
