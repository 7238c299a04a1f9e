/*
 * Adapts the maio ads library to the NetworkInfo base class. It reports the library's version,
 * maps a fixed set of class-name strings to the library's classes, and registers one command that
 * installs a global listener on MaioAds. resolveClass and buildHandlers get every name and command
 * key at run time from decodeString, which reads a shared static character table under a lock. The
 * static counters opCounter and opIndex are shared by all methods and are stepped modulo 128 as
 * calls proceed.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdapter extends NetworkInfo {
    /**
     * Shared step counter. Methods add a constant to it and store the result modulo 128 in
     * opIndex, and opIndex is stepped back into opCounter the same way.
     */
    private static int opCounter = 1;
    private static int opIndex = 0;
    /**
     * Subtracted from every table entry that decodeString reads, so the output character is the
     * entry minus 286.
     */
    private static int keyOffset = 286;
    /**
     * With useByteSource also true, decodeString takes the byte path first, so this flag only
     * matters once useByteSource is false.
     */
    private static boolean useCharSource = true;
    private static boolean useByteSource = true;
    /**
     * Lookup table that decodeString indexes by source value plus or minus the offset.
     */
    private static char[] decodeTable = {};

    public MaioAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        // These counter steps run before and after the version query and do not feed into the
        // returned string.
        int next = opCounter + 103;
        opIndex = next % 128;
        int parity = next % 2;
        String sdkVersion = MaioAds.getSdkVersion();
        int next2 = opCounter + 53;
        opIndex = next2 % 128;
        int parity2 = next2 % 2;
        return sdkVersion;
    }

    @Override
    final Class resolveClass(String className) {
        int target = -1;
        // The switch on hashCode narrows the choice, and the equals check inside each case
        // confirms the match, because different strings can share a hash. Any name that matches no
        // case leaves target at -1.
        switch (className.hashCode()) {
            case -1799290762:
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The offset comes from the sign of the key timeout. Any positive timeout gives
                // 128 - 1 = 127.
                if ((!className.equals(decodeString(128 - (globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1)), null, null, "").intern())) ? false : true) {
                    int next = opIndex + 27;
                    opCounter = next % 128;
                    int parity = next % 2;
                    target = 0;
                    break;
                }
                break;
            case -1455130644:
                // Color.blue(0) is 0, so the offset is 127.
                if (className.equals(decodeString(Color.blue(0) + 127, null, null, "").intern())) {
                    target = 2;
                    break;
                }
                break;
            case -1303622385:
                if (className.equals(decodeString(Color.alpha(0) + 127, null, null, "").intern())) {
                    int next2 = opIndex + 115;
                    opCounter = next2 % 128;
                    int parity2 = next2 % 2;
                    target = 7;
                    break;
                }
                break;
            case -1069735125:
                if (className.equals(decodeString(128 + TextUtils.indexOf("", '0', 0, 0), null, null, "").intern())) {
                    target = 5;
                    break;
                }
                break;
            case -278703286:
                float minVolume = AudioTrack.getMinVolume();
                // AudioTrack.getMinVolume() is 0.0, so the sign term is 0 and the offset is 127.
                if ((className.equals(decodeString(127 - (minVolume > 0 ? 1 : (minVolume == 0 ? 0 : -1)), null, null, "").intern())) ? true : false) {
                    target = 6;
                    break;
                }
                break;
            case 357386522:
                if (className.equals(decodeString(127 + Gravity.getAbsoluteGravity(0, 0), null, null, "").intern())) {
                    target = 3;
                    break;
                }
                break;
            case 1819361677:
                // TextUtils.lastIndexOf finds nothing here and returns -1, so the offset is 126 +
                // 1 = 127.
                if ((className.equals(decodeString(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "").intern())) ? true : false) {
                    int next3 = opCounter + 109;
                    opIndex = next3 % 128;
                    int parity3 = next3 % 2;
                    target = 1;
                    break;
                }
                break;
            case 1914325723:
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // Thread CPU time is never below zero, so the comparison gives 1 and the offset is
                // 128 - 1 = 127.
                if (className.equals(decodeString(128 - (currentThreadTimeMillis < -1 ? -1 : (currentThreadTimeMillis == -1 ? 0 : 1)), null, null, "").intern())) {
                    int next4 = opCounter + 121;
                    opIndex = next4 % 128;
                    int parity4 = next4 % 2;
                    target = 4;
                    break;
                }
                break;
        }
        // The second switch turns the matched index into a class. Indices 3 and 4 both yield
        // HtmlBasedAdActivity, and 1 and 2 both yield AdFullscreenActivity, so two different names
        // resolve to each of these activities.
        switch (target) {
            case 0:
                return MaioAds.class;
            case 7:
                return MaioAdsListenerInterface.class;
            case 6:
                return MaioAdsListener.class;
            case 5:
                Class<MaioAdsInstance> c = MaioAdsInstance.class;
                int next5 = opCounter + 55;
                opIndex = next5 % 128;
                if (next5 % 2 != 0) {
                    try {
                        Object[] objArr = null;
                        int length = objArr.length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return c;
            case 3:
            case 4:
                return HtmlBasedAdActivity.class;
            case 1:
            case 2:
                return AdFullscreenActivity.class;
            default:
                int next6 = opCounter + 87;
                opIndex = next6 % 128;
                int parity5 = next6 % 2;
                // An unrecognised name gives null, so callers must handle a missing class.
                return null;
        }
    }

    @Override
    final Map<String, NetworkInfo.Command> buildHandlers() {
        // A new map is built on every call, so callers get separate instances.
        Map<String, NetworkInfo.Command> map = new HashMap<>();
        float minVolume = AudioTrack.getMinVolume();
        // The key is derived the same way as the listener-interface name in resolveClass. The
        // offset is 127 here too.
        map.put(decodeString(127 - (minVolume > 0 ? 1 : (minVolume == 0 ? 0 : -1)), null, null, "").intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                // The first argument must be a MaioAdsListenerInterface. An empty list makes
                // List.get throw, and any other type makes the cast throw ClassCastException.
                setAdsListener((MaioAdsListenerInterface) args.get(0));
                return null;
            }
        });
        int next = opCounter + 13;
        opIndex = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * MaioAds.setMaioAdsListener is a static, process-wide setting, so each call replaces the
     * listener that any earlier caller installed.
     */
    private static void setAdsListener(MaioAdsListenerInterface maioAdsListenerInterface) {
        int next = opCounter + 13;
        opIndex = next % 128;
        int parity = next % 2;
        MaioAds.setMaioAdsListener(maioAdsListenerInterface);
        int next2 = opCounter + 55;
        opIndex = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Produces a string by reading the chosen source from its last element to its first. Each
     * value is shifted by the offset, used as an index into decodeTable, and reduced by keyOffset.
     * For example, with source values [a, b], buffer[0] comes from b and buffer[1] from a.
     */
    private static String decodeString(int offset, String charSource, int[] intSource, String byteSource) {
        String result;
        try {
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            // DecodeState3.length and DecodeState3.index are static. The lock stops concurrent
            // callers from overwriting each other's loop position.
            synchronized (DecodeState3.lock) {
                char[] table = decodeTable;
                int key = keyOffset;
                // The path is chosen by the static flags, not by which argument is non-null. Only
                // the byte path adds the offset, while the char and int paths subtract it.
                if (useByteSource) {
                    DecodeState3.length = bytes.length;
                    char[] buffer = new char[DecodeState3.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        buffer[DecodeState3.index] = (char) (table[bytes[DecodeState3.length - 1 - DecodeState3.index] + offset] - key);
                        DecodeState3.index++;
                    }
                    result = new String(buffer);
                } else if (useCharSource) {
                    DecodeState3.length = chars.length;
                    char[] buffer = new char[DecodeState3.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        buffer[DecodeState3.index] = (char) (table[chars[DecodeState3.length - 1 - DecodeState3.index] - offset] - key);
                        DecodeState3.index++;
                    }
                    result = new String(buffer);
                } else {
                    DecodeState3.length = intSource.length;
                    char[] buffer = new char[DecodeState3.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        buffer[DecodeState3.index] = (char) (table[intSource[DecodeState3.length - 1 - DecodeState3.index] - offset] - key);
                        DecodeState3.index++;
                    }
                    result = new String(buffer);
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves this method through rethrowUnchecked, so callers
            // see the original throwable type.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // Because of generic erasure, the cast to T is never checked at run time. The declared
        // RuntimeException return type lets callers write "throw rethrowUnchecked(t)" so the
        // compiler accepts that the method does not return normally.
        throw (T) throwable;
    }
}
