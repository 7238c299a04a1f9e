/*
 * Lets shared code reach the FiveAd SDK by string names: resolveClass turns a name into one of the
 * SDK's classes, and buildHandlers returns a map from command names to Command objects that cast
 * their argument list and forward to SDK getters and setters. Each name compared or stored is
 * produced at run time by decodeXor or decodeShifted from packed text plus an integer key, and is
 * interned. Both decoders keep their loop counter in static state objects, so each one runs its
 * whole decode under that state's lock. A name that matches no case resolves to null, and checked
 * exceptions thrown while decoding are rethrown unchecked through sneakyThrow.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge for FiveAd SDK.
 */
public final class FiveAdBridge extends NetworkInfo {

    /**
     * Mixed into every character by decodeXor after the index-times-key term; because the result
     * is cast to char, only the low 16 bits of this value affect the output.
     */
    private static long xorKey = -4254116776243824158L;
    /**
     * Source table for decodeShifted, which copies params[1] characters starting at params[0] out
     * of it before transforming them; this class only reads it.
     */
    private static char[] cipherChars = {};

    /**
     * The id is handed unchanged to the NetworkInfo constructor.
     */
    public FiveAdBridge(String apiId) {
        super(apiId);
    }

    /**
     * Reports the version string of the FiveAd SDK linked at run time, as returned by
     * FiveAd.getSdkSemanticVersion.
     */
    @Override
    public final String getSdkVersion() {
        return FiveAd.getSdkSemanticVersion();
    }

    /**
     * Maps a class name to an SDK class. The switch on hashCode narrows the name to one candidate
     * cheaply, and equals then confirms it, since different strings can share a hash; only the
     * matched case decodes its string. Two separate cases return AdActivity and two return
     * FiveAdCustomLayout, so more than one name resolves to the same class.
     */
    @Override
    final Class resolveClass(String className) {

        switch (className.hashCode()) {

            case -1836618638:
                if (className.equals(decodeShifted("", false, new int[]{}).intern())) {
                    return AdActivity.class;
                }
                break;
            case -1782131271:
                if (className.equals(decodeShifted("", false, new int[]{}).intern())) {
                    return FiveAdVideoRewardEventListener.class;
                }
                break;
            case -962125644:
                if (className.equals(decodeXor("", TextUtils.getOffsetAfter("", 0) + 6329).intern())) {
                    return FiveAdViewEventListener.class;
                }
                break;
            case -939888073:
                if (className.equals(decodeXor("", (ViewConfiguration.getEdgeSlop() >> 16) + 22921).intern())) {
                    return FiveAdConfig.class;
                }
                break;
            case -853874964:
                if (className.equals(decodeShifted("", false, new int[]{}).intern())) {
                    return FiveAdFormat.class;
                }
                break;
            case -735613671:
                if (className.equals(decodeXor("", (ViewConfiguration.getLongPressTimeout() >> 16) + 37799).intern())) {
                    return AdActivity.class;
                }
                break;
            case -624329424:
                if (className.equals(decodeXor("", Color.alpha(0) + 10949).intern())) {
                    return FiveAdCustomLayout.class;
                }
                break;
            case -295916403:
                if (className.equals(decodeXor("", 33119 - Color.blue(0)).intern())) {
                    return FiveAdInterstitialEventListener.class;
                }
                break;
            case -189625759: {
                // The length is collapsed to its sign, -1, 0 or 1, and that sign is added to the
                // constant to form the decode key.
                float length = PointF.length(0.0F, 0.0F);
                if (className.equals(decodeXor("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 2).intern())) {
                    return FiveAdInterstitial.class;
                }
                break;
            }
            case -6611420:
                if (className.equals(decodeShifted("", false, new int[]{}).intern())) {
                    return FiveAdInterface.class;
                }
                break;
            case 636996201:
                if (className.equals(decodeShifted("", false, new int[]{}).intern())) {
                    return FiveAdListener.class;
                }
                break;
            case 890103511:
                if (className.equals(decodeShifted("", true, new int[]{}).intern())) {
                    return FiveAdCustomLayout.class;
                }
                break;
            case 1252059573:
                if (className.equals(decodeXor("", (ViewConfiguration.getPressedStateDuration() >> 16) + 29153).intern())) {
                    return FiveAdVideoReward.class;
                }
                break;
            case 1508614908:
                if (className.equals(decodeShifted("", true, new int[]{}).intern())) {
                    return FiveAdState.class;
                }
                break;
            case 1835584239:
                if (className.equals(decodeXor("", 1693 - View.combineMeasuredStates(0, 0)).intern())) {
                    return FiveAdLoadListener.class;
                }
                break;
            case 1942443945:
                if (className.equals(decodeShifted("", true, new int[]{}).intern())) {
                    return CreativeType.class;
                }
                break;
            case 2104624789:
                if (className.equals(decodeXor("", Color.blue(0) + 54251).intern())) {
                    return FiveAd.class;
                }
                break;
            default:
                break;
        }

        // Reached by any name that no case accepted, including a name whose hash matched but whose
        // text did not.
        return null;
    }

    /**
     * Builds a fresh map on every call, so callers never share one instance. Each Command reads
     * its inputs from args by position and casts them; a list that is too short or holds the wrong
     * types fails with IndexOutOfBoundsException or ClassCastException. Getter commands return the
     * SDK value and setter commands return null; if two keys ever decoded to the same string, the
     * later put would replace the earlier handler.
     */
    @Override
    final Map<String, NetworkInfo.Command> buildHandlers() {
        Map<String, NetworkInfo.Command> callbacks = new HashMap<>();

        callbacks.put(decodeXor("", ExpandableListView.getPackedPositionType(0L) + 3877).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                // The app id comes from the public appId field of the config rather than from a
                // getter.
                FiveAdConfig config = (FiveAdConfig) args.get(0);
                return FiveAdBridge.fetchAppId(config);
            }
        });

        callbacks.put(decodeShifted("", false, new int[]{}).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                return FiveAdBridge.fetchSlotId(ad);
            }
        });

        // As in resolveClass, the timeout is reduced to its sign before being added, so only
        // whether it is negative, zero or positive changes the key.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        callbacks.put(decodeXor("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 24670).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                return FiveAdBridge.fetchFiveAdTag(ad);
            }
        });

        callbacks.put(decodeXor("", 29717 - TextUtils.getCapsMode("", 0, 0)).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                return FiveAdBridge.fetchCreativeType(ad);
            }
        });

        callbacks.put(decodeXor("", 5393 - TextUtils.indexOf("", "", 0)).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                return FiveAdBridge.fetchAdParameter(ad);
            }
        });

        callbacks.put(decodeXor("", 15551 - TextUtils.getOffsetAfter("", 0)).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                return FiveAdBridge.fetchListener(ad);
            }
        });

        // The touch slop is shifted right by 8 before being subtracted, so only its bits above the
        // lowest eight can change the key.
        callbacks.put(decodeXor("", 28069 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                // The second argument is the listener to install, so args must hold at least two
                // entries.
                FiveAdListener listener = (FiveAdListener) args.get(1);
                FiveAdBridge.applyListener(ad, listener);
                return null;
            }
        });

        // Ignores args and context and returns whatever FiveAd.getSingleton returns.
        callbacks.put(decodeXor("", (android.os.Process.myPid() >> 22) + 9871).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                return FiveAdBridge.fetchSingleton();
            }
        });

        callbacks.put(decodeXor("", 36217 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdCustomLayout layout = (FiveAdCustomLayout) args.get(0);
                return FiveAdBridge.fetchAdvertiserName(layout);
            }
        });

        callbacks.put(decodeShifted("", false, new int[]{}).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                FiveAdLoadListener listener = (FiveAdLoadListener) args.get(1);
                FiveAdBridge.applyLoadListener(ad, listener);
                return null;
            }
        });

        callbacks.put(decodeXor("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 47143).intern(), new NetworkInfo.Command() {
            @Override
            public final Object execute(List<Object> args, CommandContext context) {
                FiveAdInterface ad = (FiveAdInterface) args.get(0);
                FiveAdViewEventListener listener = (FiveAdViewEventListener) args.get(1);
                FiveAdBridge.applyViewEventListener(ad, listener);
                return null;
            }
        });

        return callbacks;
    }

    /**
     * Reads the field directly, so a null config fails here with NullPointerException.
     */
    private static String fetchAppId(FiveAdConfig config) {
        return config.appId;
    }

    private static String fetchSlotId(FiveAdInterface ad) {
        return ad.getSlotId();
    }

    private static String fetchFiveAdTag(FiveAdInterface ad) {
        return ad.getFiveAdTag();
    }

    private static CreativeType fetchCreativeType(FiveAdInterface ad) {
        return ad.getCreativeType();
    }

    private static String fetchAdParameter(FiveAdInterface ad) {
        return ad.getAdParameter();
    }

    private static FiveAdListener fetchListener(FiveAdInterface ad) {
        return ad.getListener();
    }

    /**
     * Pairs with fetchListener, which reads the listener back through getListener.
     */
    private static void applyListener(FiveAdInterface ad, FiveAdListener listener) {
        ad.setListener(listener);
    }

    private static FiveAd fetchSingleton() {
        return FiveAd.getSingleton();
    }

    private static String fetchAdvertiserName(FiveAdCustomLayout layout) {
        return layout.getAdvertiserName();
    }

    private static void applyViewEventListener(FiveAdInterface ad, FiveAdViewEventListener listener) {
        ad.setViewEventListener(listener);
    }

    private static void applyLoadListener(FiveAdInterface ad, FiveAdLoadListener listener) {
        ad.setLoadListener(listener);
    }

    // Decodes an obfuscated string by XOR-ing each char with a position-dependent key.
    private static String decodeXor(String encoded, int key) {
        // The char array is built before taking the lock; the output array has the same length, so
        // decoding never changes a string's length.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // index and key live in the shared XorDecoderState, so holding the lock keeps a concurrent
        // call from resetting them mid-loop.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] result = new char[source.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < source.length) {
                // Multiplication binds tighter than XOR, so each char is XORed with index*key and
                // then with xorKey, and the char cast keeps the low 16 bits. At index 0 the middle
                // term is zero, so the first char depends only on xorKey; at index 2 with key 3
                // the middle term is 6.
                result[XorDecoderState.index] = (char) (source[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.key ^ xorKey);
                XorDecoderState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    // Decodes an obfuscated string taken from the shared char table:
    // params are {offset, length, subtrahend, rotation}.
    private static String decodeShifted(String flags, boolean reverse, int[] params) {
        // String.getBytes(String) declares UnsupportedEncodingException; the catch rethrows it,
        // and any other Throwable, unchanged through sneakyThrow, so the method needs no throws
        // clause.
        try {
            byte[] bits = flags != null ? flags.getBytes("") : null;
            String decoded;
            // ShiftDecoderState.index is shared by the loops below, hence one lock around the
            // whole decode.
            synchronized (ShiftDecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] table = cipherChars;
                char[] chars = new char[length];
                // Works on a copy so the shared table is left unchanged; offset plus length must
                // stay within cipherChars.
                System.arraycopy(table, offset, chars, 0, length);
                // With flags present, bits supplies one flag per character: each output is twice
                // the stored char, plus one if the flag is 1, minus the previous output. Example:
                // stored 3 with flag 1 and previous 0 gives 7; next stored 5 with flag 0 gives 10
                // - 7 = 3.
                if (bits != null) {
                    char[] unpacked = new char[length];
                    ShiftDecoderState.index = 0;
                    char previous = '\0';
                    while (ShiftDecoderState.index < length) {
                        if (bits[ShiftDecoderState.index] == 1) {
                            unpacked[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) - previous);
                        }
                        previous = unpacked[ShiftDecoderState.index];
                        ShiftDecoderState.index++;
                    }
                    chars = unpacked;
                }
                // Rotates left by rotation places. Example: length 5, rotation 2 and "abcde" give
                // split 3; "ab" moves to positions 3..4 and "cde" to 0..2, giving "cdeab".
                if (rotation > 0) {
                    // The copy is needed because the two arraycopy calls would otherwise read
                    // characters they had already overwritten in chars.
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after the rotation; the two steps do not commute, so swapping
                // their order would change the result.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                        ShiftDecoderState.index++;
                    }
                    chars = reversed;
                }
                // Each char drops by params[2]; char arithmetic wraps modulo 65536, so a char
                // smaller than the subtrahend becomes a large code point.
                if (subtrahend > 0) {
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        chars[ShiftDecoderState.index] = (char) (chars[ShiftDecoderState.index] - params[2]);
                        ShiftDecoderState.index++;
                    }
                }
                decoded = new String(chars);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping it. The cast to T is erased, so checked exceptions
     * pass through undeclared; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...) so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
