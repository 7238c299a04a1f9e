/*
 * Describes one ad network SDK to the rest of the package through the NetworkAdapter methods.
 * getSdkClass returns the imported SDK entry class, and each other getter builds strings at call
 * time with the private decrypt routine, wrapping them in NetworkConfig or InMobiNetworkInfo where
 * needed. The length, rotation and offset passed to decrypt are computed from platform calls that
 * give fixed results under ordinary conditions, such as shifting a small timeout right by 16 to
 * get zero. The two static counters are rewritten on every call modulo 128, and only getVersion
 * lets their parity choose between two decrypt calls.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiAdapterInfo implements NetworkAdapter {
    /**
     * Subtracted from every decoded character in decrypt after the per-call offset is added, so
     * changing it alters every string this class produces.
     */
    private static int xorKey = 137;
    /**
     * Both counters are reassigned as (other counter + constant) % 128, so they stay in 0..127;
     * stateCounter starts at 1 and decodeIndex at 0.
     */
    private static int decodeIndex;
    private static int stateCounter;

    static {
        stateCounter = 1;
    }

    @Override
    public final String getName() {
        stateCounter = (decodeIndex + 17) % 128;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The length is 25 minus the sign of the thread CPU time, so 24 when that time is
        // positive. The rotation is 23 minus lastIndexOf, which returns -1 when the character is
        // absent, giving 24. The sign of the packed list position moves the offset of 233 by at
        // most one.
        String name = decrypt(25 - (threadTime < -1 ? -1 : (threadTime == -1 ? 0 : 1)), "", false, 23 - TextUtils.lastIndexOf("", '0', 0, 0), (ExpandableListView.getPackedPositionForChild(0, 0) < 0 ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : 1)) + 233).intern();
        decodeIndex = (stateCounter + 43) % 128;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        stateCounter = (decodeIndex + 83) % 128;
        stateCounter = (decodeIndex + 39) % 128;
        // Returns the imported class directly; the counter updates above do not affect the result.
        return InMobiSdk.class;
    }

    @Override
    public final NetworkDetails.NetworkConfig getLabels() {
        // Color.alpha(0) is 0, so the second label has length 3. Thread priorities lie in -20..19,
        // so (priority + 20) >> 6 is 0 and its offset stays 186.
        NetworkDetails.NetworkConfig networkConfig = new NetworkDetails.NetworkConfig(decrypt(17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", false, 11 + TextUtils.indexOf("", "", 0), 241 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), decrypt(3 + Color.alpha(0), "", false, 2 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 186 + ((Process.getThreadPriority(0) + 20) >> 6)).intern());
        decodeIndex = (stateCounter + 37) % 128;
        return networkConfig;
    }

    @Override
    public final NetworkInfo getSdkWrapper() {
        // Passing true makes decrypt reverse the characters after rotating them. myTid() >> 22 is
        // 0 for thread ids below 4194304, so the length is 6.
        InMobiNetworkInfo inMobiNetworkInfo = new InMobiNetworkInfo(decrypt(6 + (Process.myTid() >> 22), "", true, 5 + (KeyEvent.getMaxKeyCode() >> 16), 243 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern());
        decodeIndex = (stateCounter + 95) % 128;
        return inMobiNetworkInfo;
    }

    @Override
    public final String getVersion() {
        String version;
        stateCounter = (decodeIndex + 85) % 128;
        // An odd stateCounter takes the first branch, which normally matches getSdkWrapper: length
        // 6, rotation 5 and offset 243. An even one passes arguments built from other shifts.
        if ((stateCounter % 2 == 0 ? (char) 0 : 1) != 0) {
            version = decrypt(6 + (ViewConfiguration.getPressedStateDuration() >> 16), "", true, 5 + TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getEdgeSlop() >> 16) + 243);
        } else {
            version = decrypt(54 % (ViewConfiguration.getPressedStateDuration() >> 66), "", true, 2 << TextUtils.indexOf("", "", 1, 1), 4731 << (ViewConfiguration.getEdgeSlop() >>> 122));
        }
        return version.intern();
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
    private static String decrypt(int i, String str, boolean z, int i2, int i3) {
        char[] cArr;
        // Callers must pass a str with at least i characters; a null str leaves cArr null.
        if (str != null) {
            try {
                cArr = str.toCharArray();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cArr = null;
        }
        // The index and shift live in static fields of DecodeTable, so the lock keeps concurrent
        // calls from overwriting each other's position.
        synchronized (DecodeTable.lock) {
            char[] cArr2 = new char[i];
            DecodeTable.index = 0;
            while (true) {
                if (DecodeTable.index < i) {
                    DecodeTable.current = cArr[DecodeTable.index];
                    // Each output char is the input char plus i3 minus xorKey, wrapping modulo
                    // 65536 through the char cast. For example, with i3 233 and key 137 each char
                    // gains 96.
                    cArr2[DecodeTable.index] = (char) (DecodeTable.current + i3);
                    cArr2[DecodeTable.index] = (char) (cArr2[DecodeTable.index] - xorKey);
                    DecodeTable.index++;
                } else {
                    // Rotates left by i2, which must not exceed i. Chars from index i2 onward move
                    // to the front and the first i2 wrap to the end, so length 6 with shift 5
                    // turns abcdef into fabcde.
                    if (i2 > 0) {
                        DecodeTable.shift = i2;
                        char[] cArr3 = new char[i];
                        System.arraycopy(cArr2, 0, cArr3, 0, i);
                        System.arraycopy(cArr3, 0, cArr2, i - DecodeTable.shift, DecodeTable.shift);
                        System.arraycopy(cArr3, DecodeTable.shift, cArr2, 0, i - DecodeTable.shift);
                    }
                    // Reversal runs after rotation, so with z true the example above becomes
                    // edcbaf.
                    if (z) {
                        char[] cArr4 = new char[i];
                        DecodeTable.index = 0;
                        while (DecodeTable.index < i) {
                            cArr4[DecodeTable.index] = cArr2[(i - DecodeTable.index) - 1];
                            DecodeTable.index++;
                        }
                        cArr2 = cArr4;
                    }
                    return new String(cArr2);
                }
            }
        }
    }
}
