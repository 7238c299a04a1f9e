/*
 * Routes SDK log messages to android.util.Log at error, info, debug and verbose priority, gated by
 * the force-log switch and log level read from SdkSettings2. Public entry points hand off to one
 * internal method per priority, passing a raw tag, a tag and a flag saying whether the configured
 * level should be consulted. Each internal method checks force logging first: when it is on, the
 * message is written with the raw tag whatever the level; otherwise it is written with the tag
 * only if the flag is set and the level admits that priority. Every tag gets a prefix built by
 * decode, and the static counters opSeed and opIndex are rewritten on most calls.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class AdQualityLogger {
    /**
     * Lookup table that decode indexes with each adjusted input code; it is read under
     * DecodeState3.lock.
     */
    private static char[] keyTable = new char[]{};
    /**
     * Subtracted from each looked-up table entry to give one output character in decode.
     */
    private static int keyShift = 75;
    /**
     * Together with useByteKey, selects decode's input: bytes when useByteKey is set, else chars
     * when this is set, else the int array. Both start true and are not reassigned in this class,
     * so the byte input is the one read.
     */
    private static boolean useCharKey = true;
    private static boolean useByteKey = true;
    /**
     * Counters rewritten modulo 128 from each other's value, so they stay in 0..127, and several
     * branches test their parity. For example, with the initial opSeed of 1, getLogLevel sets
     * opIndex to (1 + 85) % 128 = 86.
     */
    private static int opSeed = 1;
    private static int opIndex = 0;

    /**
     * Reads the level from the SdkSettings2 singleton on every call, so a level change applies to
     * the next message.
     */
    private static ISAdQualityLogLevel getLogLevel() {
        opIndex = (opSeed + 85) % 128;
        ISAdQualityLogLevel level = SdkSettings2.getInstance().getLogLevel();
        if (opIndex % 2 != 0) {
            ((AdQualityLogger) null).baseHashCode();
        }
        opIndex = (opSeed + 11) % 128;
        return level;
    }

    // When set, messages are logged regardless of the configured log level.
    private static boolean isForceLogEnabled() {
        opSeed = (opIndex + 101) % 128;
        boolean forced = SdkSettings2.getInstance().isForceLogEnabled();
        if (opSeed % 2 == 0) {
            ((AdQualityLogger) null).baseHashCode();
        }
        return forced;
    }

    /**
     * Delegates with a null throwable, so only the message text is logged.
     */
    public static void logError(String tag, String message) {
        opSeed = (opIndex + 95) % 128;
        int marker = opSeed % 2 == 0 ? 99 : 43;
        logErrorWithThrowable(tag, message, null);
        if (marker != 43) {
            int crash = 98 / 0;
        }

        opIndex = (opSeed + 49) % 128;
    }

    /**
     * The same tag serves as raw and level-gated tag, and logAtLevel is true, so this prints when
     * force logging is on or the level admits ERROR.
     */
    public static void logErrorWithThrowable(String tag, String message, Throwable cause) {
        opSeed = (opIndex + 119) % 128;
        logErrorInternal(tag, tag, message, cause, true);
        opSeed = (opIndex + 105) % 128;
        if (opSeed % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void logWarning(String tag, String message) {
        opSeed = (opIndex + 47) % 128;
        logWarningWithThrowable(tag, message, null);
        opIndex = (opSeed + 73) % 128;
    }

    /**
     * Passes logAtLevel false, so this writes through Log.e only while force logging is on; the
     * configured level is never checked here.
     */
    public static void logWarningWithThrowable(String tag, String message, Throwable cause) {
        opSeed = (opIndex + 77) % 128;
        logErrorInternal(tag, tag, message, cause, false);
        opSeed = (opIndex + 9) % 128;
        if (opSeed % 2 == 0) {
            ((AdQualityLogger) null).baseHashCode();
        }
    }

    /**
     * Uses one tag for both roles; flag decides whether the configured level is consulted.
     */
    public static void logWarningFlagged(String tag, String message, boolean flag) {
        opSeed = (opIndex + 9) % 128;
        logWarningTagged(tag, tag, message, flag);
        opSeed = (opIndex + 61) % 128;
    }

    /**
     * rawTag is used only under force logging, tag only on the level-checked path.
     */
    public static void logWarningTagged(String rawTag, String tag, String message, boolean flag) {
        opIndex = (opSeed + 75) % 128;
        logErrorInternal(rawTag, tag, message, null, flag);
        opSeed = (opIndex + 79) % 128;
    }

    public static void logWarningWithFlag(String tag, String message, Throwable cause, boolean flag) {
        opSeed = (opIndex + 93) % 128;
        int marker = opSeed % 2 == 0 ? 1 : 0;
        logErrorInternal(tag, tag, message, cause, flag);
        if (marker != 0) {
            ((AdQualityLogger) null).baseHashCode();
        }

        opIndex = (opSeed + 91) % 128;
        if (opIndex % 2 != 0) {
            int crash = 29 / 0;
        }
    }

    /**
     * Force logging is tested first and returns early, so a message is written at most once. The
     * non-forced path compares against the ERROR threshold for every caller, including the warning
     * entry points.
     */
    private static void logErrorInternal(String rawTag, String tag, String message, Throwable cause, boolean logAtLevel) {
        if (isForceLogEnabled()) {
            Log.e(prefixTag(rawTag), message, cause);
            return;
        }

        if (logAtLevel) {
            opIndex = (opSeed + 49) % 128;
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
                opIndex = (opSeed + 41) % 128;
                Log.e(prefixTag(tag), message, cause);
                opIndex = (opSeed + 3) % 128;
            }
        }

        opIndex = (opSeed + 61) % 128;
        if (opIndex % 2 != 0) {
            ((AdQualityLogger) null).baseHashCode();
        }
    }

    public static void logInfo(String tag, String message) {
        opSeed = (opIndex + 97) % 128;
        logInfoInternal(tag, tag, message, true);
        opSeed = (opIndex + 43) % 128;
        if (opSeed % 2 == 0) {
            int crash = 75 / 0;
        }

    }

    /**
     * The level check depends on opSeed parity: with opIndex at 0, opSeed becomes 83, which is
     * odd, so logAtLevel is false and the message prints only under force logging.
     */
    public static void logInfoConditional(String tag, String message) {
        opSeed = (opIndex + 83) % 128;
        if (opSeed % 2 == 0) {
            logInfoInternal(tag, tag, message, true);
        } else {
            logInfoInternal(tag, tag, message, false);
        }

        opSeed = (opIndex + 13) % 128;
        if (opSeed % 2 == 0) {
            int crash = 76 / 0;
        }

    }

    /**
     * Same order as logErrorInternal: force logging with rawTag first, then the INFO threshold
     * with tag when logAtLevel is set.
     */
    private static void logInfoInternal(String rawTag, String tag, String message, boolean logAtLevel) {
        if (isForceLogEnabled()) {
            opIndex = (opSeed + 107) % 128;
            Log.i(prefixTag(rawTag), message);
            return;
        }

        if (logAtLevel) {
            opSeed = (opIndex + 71) % 128;
            boolean shouldPrint = getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO);
            if (opSeed % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (shouldPrint) {
                Log.i(prefixTag(tag), message);
                opSeed = (opIndex + 41) % 128;
            }
        }

        opIndex = (opSeed + 113) % 128;
        if (opIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Reaches logDebugLeveled with logAtLevel true, so the DEBUG threshold is consulted.
     */
    public static void logDebug(String tag, String message) {
        opIndex = (opSeed + 61) % 128;
        logDebugInternal(tag, tag, message, null);
        opSeed = (opIndex + 81) % 128;
        if (opSeed % 2 == 0) {
            int crash = 7 / 0;
        }

    }

    public static void logDebugWithObject(String tag, String message, Object object) {
        opSeed = (opIndex + 43) % 128;
        boolean even = opSeed % 2 == 0;
        logDebugInternal(tag, tag, message, object);
        if (even) {
            int length = ((Object[]) null).length;
        }

    }

    private static void logDebugInternal(String rawTag, String tag, String message, Object object) {
        opSeed = (opIndex + 39) % 128;
        logDebugLeveled(rawTag, tag, message, object, true);
        opIndex = (opSeed + 57) % 128;
        if (opIndex % 2 != 0) {
            ((AdQualityLogger) null).baseHashCode();
        }

    }

    /**
     * Goes through logDebugObject, which passes logAtLevel false, so this prints only while force
     * logging is on.
     */
    public static void logDebugPlain(String tag, String message) {
        opSeed = (opIndex + 63) % 128;
        int marker = opSeed % 2 == 0 ? 52 : 6;
        logDebugObject(tag, message, null);
        if (marker == 52) {
            ((AdQualityLogger) null).baseHashCode();
        }

    }

    public static void logDebugObject(String tag, String message, Object object) {
        opIndex = (opSeed + 97) % 128;
        logDebugLeveled(tag, tag, message, object, false);
        opSeed = (opIndex + 41) % 128;
        if (opSeed % 2 == 0) {
            int crash = 69 / 0;
        }

    }

    /**
     * A null object leaves the message unchanged; otherwise a decoded string and the object's
     * toString are appended before any check, so toString runs even when nothing is printed.
     */
    public static void logDebugLeveled(String rawTag, String tag, String message, Object object, boolean logAtLevel) {
        if (object != null) {
            message = message + decode((int[]) null, (String) null, MotionEvent.axisFromString("") + 128, "").intern() + object.toString();
        }

        // Without force logging, the message prints with tag only if logAtLevel is set and DEBUG
        // is admitted; the early return keeps the forced write below from also running.
        if (!isForceLogEnabled()) {
            if (logAtLevel && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
                opIndex = (opSeed + 95) % 128;
                Log.d(prefixTag(tag), message);
            }
            opSeed = (opIndex + 121) % 128;
            if (opSeed % 2 == 0) {
                ((AdQualityLogger) null).baseHashCode();
            }
            return;
        }

        // Force-log path: always written, with the raw tag.
        Log.d(prefixTag(rawTag), message);
    }

    public static void logVerbose(String tag, String message) {
        opSeed = (opIndex + 59) % 128;
        logVerboseInternal(tag, tag, message);
        opIndex = (opSeed + 95) % 128;
    }

    /**
     * Unlike the other priorities there is no logAtLevel flag, so the VERBOSE threshold is always
     * checked when force logging is off.
     */
    private static void logVerboseInternal(String rawTag, String tag, String message) {
        if (isForceLogEnabled()) {
            opIndex = (opSeed + 111) % 128;
            int marker = opIndex % 2 != 0 ? 45 : 56;
            Log.v(prefixTag(rawTag), message);
            if (marker == 45) {
                int crash = 80 / 0;
            }

            opSeed = (opIndex + 107) % 128;
        } else if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE) ? 87 : 49) != 49) {
            Log.v(prefixTag(tag), message);
        }

    }

    private static String prefixTag(String tag) {
        // The prefix is rebuilt through decode and interned on every call, so repeated prefixes
        // share one String instance.
        String prefixed = decode((int[]) null, (String) null, 127 - TextUtils.indexOf("", ""), "").intern() + tag;
        opSeed = (opIndex + 51) % 128;
        return prefixed;
    }

    // Decodes an obfuscated string through the key table, reading the codes in reverse order.
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        try {
            // ISO-8859-1 maps each character to exactly one byte, so the byte array has the same
            // length as the string.
            byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            String result;
            // DecodeState3.length and DecodeState3.index are static fields used as the loop bound
            // and counter; holding the lock keeps concurrent decodes from overwriting each other's
            // position.
            synchronized (DecodeState3.lock) {
                char[] table = keyTable;
                int shift = keyShift;
                if (useByteKey) {
                    char[] decoded = new char[DecodeState3.length = byteCodes.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        // Output position i reads input position length-1-i, so the result is the
                        // input reversed: for three codes, output[0] comes from input[2]. The byte
                        // path adds offset to the code, while the char and int paths subtract it.
                        decoded[DecodeState3.index] = (char) (table[byteCodes[DecodeState3.length - 1 - DecodeState3.index] + offset] - shift);
                        DecodeState3.index++;
                    }
                    return new String(decoded);
                }
                if (useCharKey) {
                    char[] decoded = new char[DecodeState3.length = charCodes.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        decoded[DecodeState3.index] = (char) (table[charCodes[DecodeState3.length - 1 - DecodeState3.index] - offset] - shift);
                        DecodeState3.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecodeState3.length = codes.length];
                DecodeState3.index = 0;
                while (DecodeState3.index < DecodeState3.length) {
                    decoded[DecodeState3.index] = (char) (table[codes[DecodeState3.length - 1 - DecodeState3.index] - offset] - shift);
                    DecodeState3.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including the checked encoding exception, leaves through rethrow
            // unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * T is erased, so the cast is unchecked and the original throwable propagates as is; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash, bypassing any override of hashCode.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
