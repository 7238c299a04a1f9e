/*
 * Holds static helpers for running a report task on a background thread, reading the wall clock
 * and boot clock, merging two lists without duplicates, and decrypting a Base64 payload with a
 * password-derived key. Both decrypt and runAsync pass fixed names such as the cipher transform,
 * key factory, provider, charset and error tags through decodeBase before using them. The static
 * counters opCounterA and opCounterB are rewritten modulo 128 by nearly every method and are
 * shared across all calls without locking. decodeBase serialises its work on CharCipherState.lock
 * because its loop index lives in shared static state.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class CryptoUtils {
    /**
     * The counters stay in the range 0 to 127 because every write takes a sum modulo 128; in
     * runAsync and union the parity of that sum picks the branch.
     */
    private static int opCounterA = 1;
    private static int opCounterB = 0;

    /**
     * These four 16-bit values are the round keys that decodeBase mixes into each pair of chars.
     */
    private static char keyA = '\u4b13';
    private static char keyB = '\ub0b4';
    private static char keyC = '\u4cd8';
    private static char keyD = '\u0167';

    /**
     * Submits the task and returns at once without waiting; any failure while creating the
     * executor or submitting the task is passed to ErrorReporter.report with false as the last
     * argument instead of being thrown to the caller.
     */
    public static void runAsync(ReportTask reportTask) {
        int localOp = opCounterB + 35;
        opCounterA = localOp % 128;
        boolean execute = (localOp % 2 == 0) ? false : true;
        try {
            // A new single-thread executor is made on every call, so separate reports do not queue
            // behind one another.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            if (execute) {
                executor.execute(reportTask);
                // shutdown lets the task already submitted run to completion and then lets the
                // worker thread end, so executors do not pile up.
                executor.shutdown();
            } else {
                executor.execute(reportTask);
                executor.shutdown();
                int localGuard = ((Object[]) null).length;
            }
        } catch (Throwable e) {
            // The second argument to decodeBase is how many decoded chars to keep, built as a
            // constant plus a platform call.
            ErrorReporter.report(decodeBase(
                    "",
                    15 + TextUtils.lastIndexOf("", '0')).intern(),
                    decodeBase("", 26 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), e, false);
            return;
        }
        int localOp2 = opCounterB + 81;
        opCounterA = localOp2 % 128;
        if (localOp2 % 2 == 0) {
            ((CryptoUtils) null).hashCode();
        }
    }

    /**
     * Returns wall-clock milliseconds from Calendar, which can jump when the user or network
     * changes the time.
     */
    public static long getTimeMillis() {
        int localOp = opCounterA + 45;
        opCounterB = localOp % 128;
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        int localOp2 = opCounterA + 65;
        opCounterB = localOp2 % 128;
        return timeInMillis;
    }

    /**
     * Returns milliseconds since boot, counting deep sleep; it only moves forward, so it suits
     * measuring intervals.
     */
    public static long getElapsedRealtime() {
        int localOp = opCounterB + 103;
        opCounterA = localOp % 128;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int localOp2 = opCounterA + 109;
        opCounterB = localOp2 % 128;
        return elapsedRealtime;
    }

    /**
     * Returns the decrypted text, or an empty string if any step fails, because the builder is
     * filled only after the whole stream has been read.
     */
    public static String decrypt(String encryptedData, String password, String ivHex, String saltHex) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            byte[] encryptedBytes = Base64.decode(encryptedData.getBytes(), Base64.DEFAULT);
            // The first 16 decoded bytes are skipped and only the rest is fed to the cipher; a
            // payload shorter than 16 bytes makes copyOfRange throw, which reaches the outer
            // report.
            encryptedBytes = Arrays.copyOfRange(encryptedBytes, 16, encryptedBytes.length);
            CipherInputStream cipherInputStream = null;
            try {
                byte[] ivBytes = hexToBytes(ivHex);
                byte[] saltBytes = hexToBytes(saltHex);
                // For the count argument, PointF.length(0, 0) is 0, so the comparison gives 0 and
                // 20 minus 0 keeps 20 chars.
                Cipher cipher = Cipher.getInstance(
                        decodeBase(
                                "",
                                20 - (PointF.length(0.0F, 0.0F) > 0.0F ? 1 : (PointF.length(0.0F, 0.0F) == 0.0F ? 0 : -1))).intern());
                // Derives a 256-bit key from the password and hex salt with an iteration count of
                // 1.
                PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), saltBytes, 1, 256);
                SecretKeyFactory factory = SecretKeyFactory.getInstance(
                        decodeBase(
                                "",
                                35 + TextUtils.lastIndexOf("", '0')).intern(), decodeBase("", 2 + (PointF.length(0.0F, 0.0F) > 0.0F ? 1 : (PointF.length(0.0F, 0.0F) == 0.0F ? 0 : -1))).intern());
                SecretKey secretKey = factory.generateSecret(keySpec);
                // Only the first block-size bytes of the hex IV are used; for a 16-byte block, a
                // 32-digit hex string is needed.
                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes, 0, cipher.getBlockSize());
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(
                        encryptedBytes);
                cipherInputStream = new CipherInputStream(
                        byteStream, cipher);
                int offset = 0;
                decodeBase("", 5 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
                byte[] buffer = new byte[8192];
                ByteArrayOutputStream plainBytes = new ByteArrayOutputStream();
                // Reads in 8192-byte chunks until read returns -1; each chunk is written with its
                // real length, so the last partial chunk is not padded.
                int read = cipherInputStream.read(buffer);
                while (read >= offset) {
                    plainBytes.write(buffer, offset, read);
                    read = cipherInputStream.read(buffer);
                    int localOp2 = opCounterA + 91;
                    opCounterB = localOp2 % 128;
                }
                // Bytes are turned into text only after the stream ends, using the charset name
                // produced by decodeBase.
                stringBuilder.append(new String(plainBytes.toByteArray(), decodeBase(
                        "",
                        5 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern()));
                try {
                    cipherInputStream.close();
                } catch (Throwable ignored) {
                    // Errors while closing are ignored.
                }
            } catch (Throwable e) {
                // A failure inside the cipher path is reported with its own tag pair and the
                // stream is then closed; only a failure of the report itself is rethrown to the
                // outer catch.
                try {
                    ErrorReporter.report(decodeBase("", 15 - (AudioTrack.getMaxVolume() > 0.0F ? 1 : (AudioTrack.getMaxVolume() == 0.0F ? 0 : -1))).intern(),
                            decodeBase("", 23 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), e, false);
                } catch (Throwable reportError) {
                    if (cipherInputStream != null) {
                        try {
                            cipherInputStream.close();
                        } catch (Throwable ignored) {
                            // Errors while closing are ignored.
                        }
                    }
                    // The stream is closed before rethrowing, so the outer catch reports the error
                    // from ErrorReporter itself.
                    throw reportError;
                }
                if (cipherInputStream != null) {
                    try {
                        cipherInputStream.close();
                        int localOp = opCounterB + 15;
                        opCounterA = localOp % 128;
                    } catch (Throwable ignored) {
                        // Errors while closing are ignored.
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(decodeBase("", TextUtils.getCapsMode("", 0, 0) + 14).intern(),
                    decodeBase("", 27 - Color.red(0)).intern(), e, false);
        }
        String result = stringBuilder.toString();
        int localOp = opCounterB + 111;
        opCounterA = localOp % 128;
        return result;
    }

    /**
     * Converts two hex digits into one byte, for example "1f" becomes (1 << 4) + 15 = 31; the
     * input needs an even length, as an odd length makes charAt(position + 1) throw.
     */
    private static byte[] hexToBytes(String hexString) {
        byte[] result = new byte[hexString.length() / 2];
        int position = 0;
        int localOp = opCounterB + 83;
        opCounterA = localOp % 128;
        while (position < hexString.length()) {
            int localOp2 = opCounterB + 85;
            opCounterA = localOp2 % 128;
            boolean operationRes = (localOp2 % 2 == 0) ? false : true;
            if (operationRes) {
                result[position / 2] = (byte) ((Character.digit(hexString.charAt(position), 16) << 4) + Character.digit(hexString.charAt(position + 1), 16));
                position += 2;
            } else {
                int newPosition = position * 5;
                result[newPosition] = (byte) ((Character.digit(hexString.charAt(position), 46) >>> 3) + Character.digit(hexString.charAt(position - 1), 86));
                position += 31;
            }

        }
        return result;
    }

    public static List union(List first, List second) {
        // The HashSet drops duplicates, and the result does not keep the input order.
        Set set = new HashSet(first);
        // A null second list is skipped, so the result holds just the distinct items of the first;
        // a null first list makes the HashSet constructor throw.
        if (second != null) {
            int localOp = opCounterB + 13;
            opCounterA = localOp % 128;
            boolean test = (localOp % 2 == 0) ? false : true;
            set.addAll(second);
            if (!test) {
                int localGuard = ((Object[]) null).length;
            }
        }
        List result = new ArrayList(set);
        int localOp = opCounterB + 39;
        opCounterA = localOp % 128;
        return result;
    }

    // Decrypts pairs of chars with 16 rounds of a TEA-style cipher and keeps the first j chars.
    private static String decodeBase(String encodedString, int j) {
        // The input is read in pairs, so its length has to be even, and j can be no larger than
        // that length, or the String constructor throws.
        char[] input = (encodedString != null) ? encodedString.toCharArray() : null;
        String decoded;
        // The lock is needed because the loop index CharCipherState.i is static and shared by
        // every caller.
        synchronized (CharCipherState.lock) {
            char[] result = new char[input.length];
            CharCipherState.i = 0;
            char[] temp = new char[2];
            while (CharCipherState.i < input.length) {
                temp[0] = input[CharCipherState.i];
                temp[1] = input[CharCipherState.i + 1];
                // The round constant starts at 58224 and drops by 40503 each round; char
                // arithmetic wraps modulo 65536 when the result is stored.
                int mA = 51481 + 6743;
                for (int k = 0; k < 16; k++) {
                    // Each round undoes the second half using the first and keys A and C, then the
                    // first half using the new second and keys D and B; this order must match the
                    // order used to encode.
                    temp[1] -= (temp[0] + mA) ^ ((temp[0] << 4) + keyA) ^ ((temp[0] >>> 5) + keyC);
                    temp[0] -= (temp[1] + mA) ^ ((temp[1] << 4) + keyD) ^ ((temp[1] >>> 5) + keyB);
                    mA -= 40503;
                }
                result[CharCipherState.i] = temp[0];
                result[CharCipherState.i + 1] = temp[1];
                CharCipherState.i += 2;
            }
            // The decoded chars past j are dropped.
            decoded = new String(result, 0, j);
        }
        return decoded;
    }
}
