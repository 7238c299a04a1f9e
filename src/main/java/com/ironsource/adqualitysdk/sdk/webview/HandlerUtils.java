/*
 * Runs RunnableTask work on the main thread or on one shared background thread, either at once or
 * after a delay, through two Handlers: one bound to the main looper at class load and one built
 * lazily on a HandlerThread. Every helper catches only Error thrown while posting, logs a warning
 * through AdQualityLogger and returns, so the task is dropped rather than retried. runOnMainThread
 * and runOnBackgroundThread check the caller's looper to choose between running inline and
 * posting, while the post helpers always enqueue. Two counters are stepped by most methods and
 * pick which of two equivalent code paths runs. decode builds log text from the key fields under a
 * shared lock.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class HandlerUtils {
    /**
     * Built once in the static block from Looper.getMainLooper(), so it is available before any
     * helper runs and is shared by every main-thread helper.
     */
    private static final Handler mainHandler;
    /**
     * Stays null until the first getBackgroundHandler call, and is only read or written while
     * holding the HandlerThread's class lock.
     */
    private static Handler backgroundHandler;
    // Counters driving the opaque branch predicates below.
    private static int flowSeed = 1;
    /**
     * Each update is a non-negative counter plus a small positive constant taken modulo 128, so
     * both counters stay within 0 to 127.
     */
    private static int flowState;
    // Keys mixed into every decoded string; set by initKeys().
    private static char keyChar;
    private static long keyLong;
    private static int keyInt;

    static {
        // initKeys runs first so the key fields are set before any method can call decode.
        initKeys();
        mainHandler = new Handler(Looper.getMainLooper());
        // flowSeed starts at 1, so the first step gives 1 + 39 = 40 and flowState becomes 40.
        int step = flowSeed + 39;
        flowState = step % 128;
        step %= 2;
    }

    /**
     * Returns the handler created at class load, whatever the counters hold. Example from load:
     * flowSeed 1 gives 70, so flowState becomes 70, then 70 + 47 = 117 and flowSeed becomes 117.
     */
    public static Handler getMainHandler() {
        int step = flowSeed + 69;
        int state = step % 128;
        flowState = state;
        int parity = step % 2;
        Handler handler = mainHandler;
        int next = state + 47;
        flowSeed = next % 128;
        int nextParity = next % 2;
        return handler;
    }

    /**
     * On the main thread the task runs synchronously and has finished before this returns; from
     * any other thread it is queued and runs later.
     */
    public static void runOnMainThread(RunnableTask task) {
        int step = flowState + 33;
        flowSeed = step % 128;
        step %= 2;
        byte marker;
        if (isMainThread()) {
            marker = 68;
        } else {
            marker = 9;
        }

        // Marker 68 stands for the main-thread case, so any other value means the task has to be
        // posted.
        if (marker != 68) {
            postToMainThread(task);
            step = flowState + 77;
            flowSeed = step % 128;
            if (step % 2 == 0) {
                marker = 0;
            } else {
                marker = 1;
            }

            if (marker != 0) {
                return;
            }

            try {
                int quotient = 70 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            task.run();
        }

    }

    /**
     * Queues the task even when the caller is already on the main thread. RuntimeExceptions from
     * post are not caught and reach the caller.
     */
    public static void postToMainThread(RunnableTask task) {
        int step = flowSeed + 19;
        flowState = step % 128;
        step %= 2;

        try {
            getMainHandler().post(task);
        } catch (Error e) {
            // The last argument, false, is the flag passed for posting failures, whereas
            // background-thread creation failures pass true.
            AdQualityLogger.logWarningFlagged(decode("",
                    "", "\0\0\0\0", (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                    View.resolveSizeAndState(0, 0, 0)).intern(),
                    decode("",
                    "", "\0\0\0\0", (char) (TextUtils.lastIndexOf("", '0', 0) + 20601),
                    -1497153423 - Color.alpha(0)).intern(), false);
            return;
        }

        step = flowSeed + 55;
        flowState = step % 128;
        step %= 2;
    }

    /**
     * The delay is in milliseconds and follows Handler.postDelayed, which counts uptime, so time
     * spent in deep sleep does not count toward it.
     */
    public static void postToMainThreadDelayed(RunnableTask task, long delay) {
        int step = flowState + 5;
        flowSeed = step % 128;
        step %= 2;

        try {
            getMainHandler().postDelayed(task, delay);
        } catch (Error e) {
            String tag = decode("",
                    "", "\0\0\0\0", (char) Color.red(0),
                    -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float length = PointF.length(0.0F, 0.0F);
            AdQualityLogger.logWarningFlagged(tag, decode("",
                    "", "\0\0\0\0",
                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 168868465).intern(), false);
            return;
        }

        step = flowState + 117;
        flowSeed = step % 128;
        step %= 2;
    }

    /**
     * Unlike runOnMainThread, the test is inverted: a caller on the main thread has the task
     * posted to the background handler, and any other caller runs it inline.
     */
    public static void runOnBackgroundThread(RunnableTask task) {
        byte marker;
        if (isMainThread()) {
            marker = 13;
        } else {
            marker = 26;
        }

        // Marker 13 stands for a caller on the main thread; both branch values below lead to the
        // same post call.
        if (marker != 26) {
            int step = flowSeed + 121;
            flowState = step % 128;
            byte branch;
            if (step % 2 != 0) {
                branch = 72;
            } else {
                branch = 86;
            }

            postFailed: {
                try {
                    if (branch != 72) {
                        getBackgroundHandler().post(task);
                        return;
                    }

                    getBackgroundHandler().post(task);
                } catch (Error e) {
                    break postFailed;
                }

                try {
                    try {
                        ((HandlerUtils) null).baseHashCode();
                        return;
                    } catch (Error e) {
                        // reported below
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Reached only when post threw an Error. The warning is logged and the task is not
            // run.
            AdQualityLogger.logWarningFlagged(decode("",
                    "", "\0\0\0\0", (char) KeyEvent.getDeadChar(0, 0), Color.red(0)).intern(),
                    decode("",
                    "", "\0\0\0\0", (char) (TextUtils.indexOf("", '0') + 1),
                    ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(), false);
            return;
        }

        // Runs on the caller's own thread, which may be any non-main thread and not the shared
        // HandlerThread.
        task.run();
        int step = flowSeed + 119;
        flowState = step % 128;
        step %= 2;
    }

    /**
     * Always queues onto the background handler, even from a background caller, so the task never
     * runs before this method returns.
     */
    public static void postToBackgroundThread(RunnableTask task) {
        int step = flowSeed + 103;
        flowState = step % 128;
        boolean direct;
        if (step % 2 != 0) {
            direct = false;
        } else {
            direct = true;
        }

        posted: {
            postFailed: {
                try {
                    // Both values of direct make the same post call and differ only in which exit
                    // they take afterwards.
                    if (direct) {
                        getBackgroundHandler().post(task);
                        break posted;
                    }

                    getBackgroundHandler().post(task);
                } catch (Error e) {
                    break postFailed;
                }

                try {
                    try {
                        ((HandlerUtils) null).baseHashCode();
                        break posted;
                    } catch (Error e) {
                        // reported below
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }

            String tag = decode("",
                    "", "\0\0\0\0", (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                    (byte) KeyEvent.getModifierMetaStateMask() + 1).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            AdQualityLogger.logWarningFlagged(tag, decode("",
                    "", "\0\0\0\0",
                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(), false);
            return;
        }

        step = flowState + 75;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            return;
        }

        try {
            ((HandlerUtils) null).baseHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Calling this first creates the background thread, because getBackgroundHandler builds it on
     * demand.
     */
    public static void postToBackgroundThreadDelayed(RunnableTask task, long delay) {
        int step = flowState + 45;
        flowSeed = step % 128;
        step %= 2;

        try {
            getBackgroundHandler().postDelayed(task, delay);
        } catch (Error e) {
            float minVolume = AudioTrack.getMinVolume();
            float length = PointF.length(0.0F, 0.0F);
            String tag = decode("",
                    "", "\0\0\0\0", (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern();
            float maxVolume = AudioTrack.getMaxVolume();
            AdQualityLogger.logWarningFlagged(tag, decode("",
                    "", "\0\0\0\0",
                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                    -1 - ImageFormat.getBitsPerPixel(0)).intern(), false);
            return;
        }

        step = flowState + 93;
        flowSeed = step % 128;
        byte marker;
        if (step % 2 == 0) {
            marker = 27;
        } else {
            marker = 82;
        }

        if (marker != 27) {
            return;
        }

        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Holding the class lock makes sure only one HandlerThread and Handler are created, however
     * many threads call this at once.
     */
    public static Handler getBackgroundHandler() {
        Handler handler;
        synchronized (HandlerUtils.class) {
            if (backgroundHandler == null) {
                try {
                    HandlerThread thread = new HandlerThread(decode("",
                            "", "\0\0\0\0", (char) Color.red(0), View.MeasureSpec.getSize(0))
                            .intern());
                    int attempt = 0;

                    // Up to three attempts to start the thread before falling back.
                    while (attempt < 3) {
                        try {
                            thread.start();
                            // HandlerThread.getLooper blocks until the new thread has prepared its
                            // looper, so the handler is bound to a live looper. Returning here
                            // releases the lock.
                            backgroundHandler = new Handler(thread.getLooper());
                            return backgroundHandler;
                        } catch (Error e) {
                            char mask = (char) Gravity.getAbsoluteGravity(0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            // Passes true as the flag, unlike the posting helpers, which pass
                            // false.
                            AdQualityLogger.logWarningFlagged(decode("",
                                    "", "\0\0\0\0", mask,
                                    1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(),
                                    decode("",
                                    "", "\0\0\0\0", (char) Drawable.resolveOpacity(0, 0),
                                    ExpandableListView.getPackedPositionType(0L)).intern(), true);
                            ++attempt;
                        }
                    }

                    // Reached only after three failed starts.
                    backgroundHandler = new Handler(thread.getLooper());
                } catch (Error e) {
                    String tag = decode("",
                            "", "\0\0\0\0", (char) Color.blue(0),
                            KeyEvent.getMaxKeyCode() >> 16).intern();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    AdQualityLogger.logWarningFlagged(tag, decode("",
                            "", "\0\0\0\0",
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            TextUtils.lastIndexOf("", '0', 0) + 1657285737).intern(), true);
                }
            }

            handler = backgroundHandler;
        }

        return handler;
    }

    /**
     * Compares the calling thread's looper with the main looper by identity. A thread with no
     * looper gets null from myLooper, which never equals the main looper, so the result is false.
     * The counters only choose which of the two equivalent comparisons runs.
     */
    private static boolean isMainThread() {
        int step = flowState + 25;
        flowSeed = step % 128;
        byte marker;
        if (step % 2 == 0) {
            marker = 14;
        } else {
            marker = 33;
        }

        if (marker != 33) {
            Looper looper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            int notMain;
            try {
                int length = ((Object[]) null).length;
                notMain = looper == mainLooper ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }

            if (notMain != 0) {
                return false;
            }
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                marker = 97;
            } else {
                marker = 32;
            }

            if (marker != 97) {
                return false;
            }
        }

        int next = flowState + 105;
        flowSeed = next % 128;
        next %= 2;
        return true;
    }

    // Decodes an obfuscated string literal using the shared cipher state.
    private static String decode(String data, String key, String seed, char keyMask, int seedOffset) {
        // The key and seed arrays are indexed at positions 0 to 3, and data sets the output
        // length.
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String result;
        // CipherState.index and CipherState.current are shared static fields. Without the lock,
        // concurrent decodes would overwrite each other's loop position.
        synchronized (CipherState.lock) {
            char[] keyState = keyChars.clone();
            char[] seedState = seedChars.clone();
            // The call-specific mask and offset change only the working copies, so the stored key
            // fields and the inputs are left as they were.
            keyState[0] = (char) (keyMask ^ keyState[0]);
            seedState[2] += (char) seedOffset;
            int length = dataChars.length;
            char[] output = new char[length];
            CipherState.index = 0;

            // Each step mixes slot index%4 with seed slot (index+2)%4 into slot (index+3)%4. For
            // example, at index 0 with key[0]=2 and seed[2]=5, current = (2*32718 + 5) % 65535 =
            // 65441, which goes into key[3], and seed[3] takes the quotient carry of the same kind
            // of sum.
            while (CipherState.index < length) {
                int next = (CipherState.index + 2) % 4;
                int target = (CipherState.index + 3) % 4;
                CipherState.current = (char) ((keyState[CipherState.index % 4] * 32718 + seedState[next]) % 65535);
                seedState[target] = (char) ((keyState[target] * 32718 + seedState[next]) / 65535);
                keyState[target] = CipherState.current;
                int position = CipherState.index;
                char encoded = dataChars[CipherState.index];
                // keyState[target] now holds CipherState.current. It is XORed with the data char
                // and the three key fields, and the cast keeps only the low 16 bits.
                output[position] = (char) (int) (keyState[target] ^ encoded ^ keyLong ^ keyInt ^ keyChar);
                CipherState.index++;
            }

            result = new String(output);
        }

        return result;
    }

    /**
     * Sets the three values that decode XORs into each output character, and must run before the
     * first decode.
     */
    static void initKeys() {
        keyLong = 0L;
        keyInt = 1990683675;
        keyChar = '\0';
    }

    /**
     * Calls Object.hashCode directly, so it returns the identity hash and skips any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
