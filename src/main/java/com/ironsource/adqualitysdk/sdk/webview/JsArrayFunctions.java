/*
 * Runs script-callable map and filter over a list by calling a script Value on each element.
 * mapArray and filterArray read the list at argument 0 and the callback at argument 1. An optional
 * Environment at argument 2 picks where the callback runs. Any remaining arguments are passed to
 * the callback after the element. On any exception both log and return the input list unchanged.
 * executeMap runs mapArray and always returns null. The counters are static, so every instance and
 * call shares them. decodeString uses FeistelState's static fields as working registers, so it
 * holds FeistelState.lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides array functions (mapArray, filterArray) for scripts.
 */
public final class JsArrayFunctions extends BaseModule {
    // Counters stepped on each call; their parity selects the branches below.
    private static int flowIndex = 1;
    private static int flowState;
    // Key schedule used by decodeString.
    private static int[] cipherKey = {};

    /**
     * Argument layout example: [list, cb, "x"] runs cb in the caller's environment with extras
     * ["x"]. [list, cb, env2, "x", "y"] runs cb in env2 with extras ["x", "y"].
     */
    public final Object mapArray(Environment environment, List<Object> args) {
        // The list is read before the try so the catch block can return it as the fallback.
        List list = getArg(args, 0, List.class);
        try {
            Value callback = getArg(args, 1, Value.class);
            List<Object> callArgs = new ArrayList<>();
            Environment callEnvironment;
            // With only the list and callback, the callback receives just the current element.
            if (args.size() <= 2) {
                callEnvironment = environment;
            } else if (!hasArgOfType(args, 2, Environment.class)) {
                callArgs = argsFrom(args, 2);
                callEnvironment = environment;
            } else {
                callEnvironment = getArg(args, 2, Environment.class);
                if (args.size() > 3) {
                    int step = flowState + 69;
                    flowIndex = step % 128;
                    // Both branches make the same argsFrom call, so the parity has no effect on
                    // the result.
                    if ((step % 2 == 0 ? 41 : 35) != 41) {
                        callArgs = argsFrom(args, 3);
                    } else {
                        callArgs = argsFrom(args, 3);
                    }
                }
            }
            List results = new ArrayList();
            int step = flowIndex + 45;
            flowState = step % 128;
            int parity = step % 2;
            // One callArgs list is reused for every element. For element 5 with extras ["x"], the
            // callback sees [5, "x"].
            for (int i = 0; i < list.size(); i++) {
                int loopStep = flowState + 123;
                flowIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                callArgs.add(0, list.get(i));
                // The callback runs in callEnvironment's scope, and its returned Value is
                // unwrapped with getValue before it is stored.
                results.add(callback.invoke(callEnvironment.getScope(), callEnvironment, callArgs).getValue());
                // Removing the element puts callArgs back to just the extras, ready for the next
                // element.
                callArgs.remove(0);
                int endStep = flowIndex + 85;
                flowState = endStep % 128;
                int endParity = endStep % 2;
            }
            return results;

        } catch (Exception e) {
            // A failure at any element, including one thrown by the callback, throws away the
            // partial results and returns the original list.
            AdQualityLogger.logErrorWithThrowable(environment.getTag(), decodeString(new int[]{}, 33 - (android.os.Process.myPid() >> 22)).intern(), e);
            return list;
        }
    }

    /**
     * mapArray's result is discarded, so callers only get its side effects.
     */
    public final Object executeMap(Environment environment, List<Object> args) {
        int step = flowIndex + 27;
        flowState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            mapArray(environment, args);
            ((JsArrayFunctions) null).superHashCode();
        } else {
            mapArray(environment, args);
        }
        return null;
    }

    /**
     * Uses the same argument layout as mapArray. Elements whose callback result is true under
     * asBoolean are kept.
     */
    public final Object filterArray(Environment environment, List<Object> args) {
        List list = getArg(args, 0, List.class);
        try {
            Value callback = getArg(args, 1, Value.class);
            List<Object> callArgs = new ArrayList<>();
            Environment callEnvironment;
            if (args.size() <= 2) {
                callEnvironment = environment;
            } else if (!hasArgOfType(args, 2, Environment.class)) {
                callArgs = argsFrom(args, 2);
                callEnvironment = environment;
            } else {
                int step = flowIndex + 37;
                flowState = step % 128;
                int parity = step % 2;
                callEnvironment = getArg(args, 2, Environment.class);
                if (args.size() > 3) {
                    int argsStep = flowIndex + 23;
                    flowState = argsStep % 128;
                    int argsParity = argsStep % 2;
                    callArgs = argsFrom(args, 3);
                }
            }
            List matches = new ArrayList();
            int step = flowIndex + 113;
            flowState = step % 128;
            int parity = step % 2;
            int i = 0;
            while (i < list.size()) {
                int loopStep = flowState + 75;
                flowIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                // Both branches keep the element exactly when asBoolean is true, so the parity
                // does not change which elements are kept.
                if (loopParity == 0) {
                    callArgs.add(0, list.get(i));
                    if ((callback.invoke(callEnvironment.getScope(), callEnvironment, callArgs).asBoolean() ? 0 : 1) == 0) {
                        // The element itself is added, not the callback's result, and the input
                        // order is preserved.
                        matches.add(list.get(i));
                    }
                } else {
                    callArgs.add(0, list.get(i));
                    if (callback.invoke(callEnvironment.getScope(), callEnvironment, callArgs).asBoolean()) {
                        matches.add(list.get(i));
                    }
                }
                callArgs.remove(0);
                i++;
            }
            return matches;
        } catch (Exception e) {
            // As in mapArray, any failure returns the unfiltered input list.
            AdQualityLogger.logErrorWithThrowable(environment.getTag(), decodeString(new int[]{}, 28 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), e);
            return list;
        }
    }

    // Decodes a string with a 16-round Feistel cipher keyed by cipherKey.
    private static String decodeString(int[] encoded, int length) {
        String decoded;
        synchronized (FeistelState.lock) {
            char[] block = new char[4];
            char[] output = new char[encoded.length << 1];
            // reverseKeys is called twice per block, before and after the rounds. Working on a
            // clone keeps cipherKey unchanged, and the second call restores the key order for the
            // next block.
            int[] keys = cipherKey.clone();
            FeistelState.index = 0;
            // Each pass consumes two ints and splits each into two 16-bit chars, so encoded needs
            // an even length and the output holds twice as many chars.
            while (FeistelState.index < encoded.length) {
                block[0] = (char) (encoded[FeistelState.index] >> 16);
                block[1] = (char) encoded[FeistelState.index];
                block[2] = (char) (encoded[FeistelState.index + 1] >> 16);
                block[3] = (char) encoded[FeistelState.index + 1];
                FeistelState.left = (block[0] << 16) + block[1];
                FeistelState.right = (block[2] << 16) + block[3];
                FeistelState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    FeistelState.right = FeistelState.feistel(FeistelState.left ^= keys[round]) ^ FeistelState.right;
                    int swap = FeistelState.left;
                    FeistelState.left = FeistelState.right;
                    FeistelState.right = swap;
                }
                int swap = FeistelState.left;
                FeistelState.left = FeistelState.right;
                FeistelState.right = swap;
                FeistelState.right = swap ^ keys[16];
                FeistelState.left ^= keys[17];
                block[0] = (char) (FeistelState.left >>> 16);
                block[1] = (char) FeistelState.left;
                block[2] = (char) (FeistelState.right >>> 16);
                block[3] = (char) FeistelState.right;
                FeistelState.reverseKeys(keys);
                output[FeistelState.index << 1] = block[0];
                output[(FeistelState.index << 1) + 1] = block[1];
                output[(FeistelState.index << 1) + 2] = block[2];
                output[(FeistelState.index << 1) + 3] = block[3];
                FeistelState.index += 2;
            }
            // length trims the padded output, so it must not exceed twice encoded.length.
            decoded = new String(output, 0, length);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
