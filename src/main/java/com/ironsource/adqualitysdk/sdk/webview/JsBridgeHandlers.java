package com.ironsource.adqualitysdk.sdk.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Script-callable functions for session data, configuration, logging and scheduling.
 */
public final class JsBridgeHandlers extends BaseModule {
    // Counters stepped on each call; their parity selects the branches below.
    private static int flowIndex;
    private static int flowState = 1;
    // Size and table of the digraph grid used by decodeString.
    private static char gridSize = '\u0004';
    private static char[] gridTable = {};

    public static Object storeJson(Environment environment, List<Object> functionArgs) {
        int step = flowIndex + 67;
        flowState = step % 128;
        String reportName;
        JSONObject jsonObject;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            reportName = getArg(functionArgs, 1, String.class);
            jsonObject = getArg(functionArgs, 0, JSONObject.class);
        } else {
            reportName = getArg(functionArgs, 0, String.class);
            jsonObject = getArg(functionArgs, 1, JSONObject.class);
        }
        environment.putJson(reportName, jsonObject);
        int nextStep = flowState + 113;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    public final Object scheduleTask(
            final Environment environment, List<Object> functionArgs, final EvalScope evalScope) {
        int step = flowIndex + 57;
        flowState = step % 128;
        int parity = step % 2;
        final Value evalCallback = getArg(functionArgs, 0, Value.class);
        if (evalCallback != null) {
            // Runs the callback later through the environment.
            environment.post(new Runnable() {
                @Override
                public void run() {
                    evalCallback.invoke(evalScope, environment, new ArrayList<Object>());
                }
            });
            int nextStep = flowIndex + 119;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        return null;
    }

    public static Object getArgs(Environment environment) {
        int step = flowIndex + 17;
        flowState = step % 128;
        int parity = step % 2;
        Object args = environment.getArgs();
        int nextStep = flowIndex + 75;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
            int trap = 4 / 0;
            return args;
        }
        return args;
    }

    public static Object getContext(Environment environment) {
        int step = flowIndex + 35;
        flowState = step % 128;
        int marker = step % 2 == 0 ? 13 : 26;
        Context context = environment.getContext();
        if (marker != 26) {
            int trap = 88 / 0;
        }
        return context;
    }

    public static long getTimestamp() {
        int step = flowIndex + 29;
        flowState = step % 128;
        int parity = step % 2;
        long timestamp = CryptoUtils.getTimeMillis();
        int nextStep = flowState + 27;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return timestamp;
        }
        int trap = 59 / 0;
        return timestamp;
    }

    public static JSONObject getDeviceInfo() {
        int step = flowState + 33;
        flowIndex = step % 128;
        int parity = step % 2;
        SessionInfo sessionInfo = getSessionInfo();
        JSONObject report = JsonUtils.buildReport(
                sessionInfo.getCode(),
                sessionInfo.getCount(),
                sessionInfo.getElapsedTime(),
                sessionInfo.getStartTime());
        int nextStep = flowState + 3;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return report;
    }

    public static long getElapsedTime() {
        int step = flowIndex + 25;
        flowState = step % 128;
        int parity = step % 2;
        long elapsedTime = getSessionInfo().getElapsedTime();
        int nextStep = flowIndex + 83;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
            return elapsedTime;
        }
        ((JsBridgeHandlers) null).superHashCode();
        return elapsedTime;
    }

    public static Activity getCurrentActivity() {
        int step = flowIndex + 85;
        flowState = step % 128;
        int parity = step % 2;
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        int nextStep = flowState + 13;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return currentActivity;
    }

    public static PendingResult newPendingResult() {
        PendingResult pendingResult = new PendingResult();
        int step = flowState + 45;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 8 : 42) != 42) {
            ((JsBridgeHandlers) null).superHashCode();
            return pendingResult;
        }
        return pendingResult;
    }

    public static ResultBuilder newResultBuilder() {
        ResultBuilder resultBuilder = new ResultBuilder();
        int step = flowIndex + 45;
        flowState = step % 128;
        if ((step % 2 == 0 ? 42 : 81) != 81) {
            ((JsBridgeHandlers) null).superHashCode();
            return resultBuilder;
        }
        return resultBuilder;
    }

    public static MessageHandler newMessageHandler() {
        MessageHandler messageHandler = new MessageHandler();
        int step = flowIndex + 37;
        flowState = step % 128;
        int parity = step % 2;
        return messageHandler;
    }

    /**
     * Creates a new instance of BridgeCommandHandler.
     *
     * @return a new BridgeCommandHandler
     */
    public static BridgeCommandHandler newBridgeCommandHandler() {
        BridgeCommandHandler commandHandler = new BridgeCommandHandler();
        int step = flowIndex + 63;
        flowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return commandHandler;
        }
        ((JsBridgeHandlers) null).superHashCode();
        return commandHandler;
    }

    public static String getSessionToken(Environment environment) {
        int step = flowState + 87;
        flowIndex = step % 128;
        int parity = step % 2;
        String sessionToken = environment.getArgs().getSessionToken();
        int nextStep = flowIndex + 49;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return sessionToken;
        }
        ((JsBridgeHandlers) null).superHashCode();
        return sessionToken;
    }

    public static String getAppKey(Environment environment) {
        int step = flowState + 89;
        flowIndex = step % 128;
        int parity = step % 2;
        String appKey = environment.getArgs().getAppKey();
        int nextStep = flowState + 67;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return appKey;
    }

    public static String getSdkVersion() {
        int step = flowIndex + 59;
        flowState = step % 128;
        int parity = step % 2;
        String sdkVersion = IronSourceAdQuality.getSDKVersion();
        int nextStep = flowState + 39;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return sdkVersion;
    }

    public static JSONObject getConfig() {
        int step = flowIndex + 103;
        flowState = step % 128;
        JSONObject config;
        if ((step % 2 == 0 ? 63 : 6) != 6) {
            config = SdkRuntime.getInstance().getConfig();
            int length = ((Object[]) null).length;
        } else {
            config = SdkRuntime.getInstance().getConfig();
        }
        int nextStep = flowIndex + 19;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return config;
    }

    public final Object dispatchEvent(List<Object> functionArgs) {
        int step = flowIndex + 51;
        flowState = step % 128;
        int parity = step % 2;
        String eventName = getArg(functionArgs, 0, String.class);
        List<Object> argsList = argsFrom(functionArgs, 1);
        EventDispatcher eventDispatcher = SdkSettings2.getInstance().getEventDispatcher();
        if ((eventDispatcher == null ? 1 : 0) != 1) {
            int nextStep = flowIndex + 111;
            flowState = nextStep % 128;
            int marker = nextStep % 2 == 0 ? 85 : 57;
            eventDispatcher.dispatch(eventName, argsList);
            if (marker != 57) {
                ((JsBridgeHandlers) null).superHashCode();
            }
        }
        return null;
    }

    public static JSONObject getParams(Environment environment) {
        int step = flowIndex + 105;
        flowState = step % 128;
        int marker = step % 2 == 0 ? 93 : 16;
        JSONObject params = environment.getParams();
        if (marker == 93) {
            int trap = 83 / 0;
        }
        return params;
    }

    public static String getEventName(Environment environment) {
        int step = flowIndex + 119;
        flowState = step % 128;
        int parity = step % 2;
        String eventName = environment.getArgs().getEventName();
        int nextStep = flowState + 31;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return eventName;
        }
        int length = ((Object[]) null).length;
        return eventName;
    }

    public static Object setUserValue(List<Object> functionArgs) {
        int step = flowIndex + 77;
        flowState = step % 128;
        String tag;
        String message;
        if ((step % 2 == 0 ? 6 : 62) != 6) {
            tag = decodeString(MotionEvent.axisFromString("") + 13, (byte) (Drawable.resolveOpacity(0, 0) + 64),
                    "").intern();
            message = getArg(functionArgs, 0, String.class);
        } else {
            tag = decodeString(123 << MotionEvent.axisFromString(""), (byte) (32 - Drawable.resolveOpacity(0, 0)),
                    "").intern();
            message = getArg(functionArgs, 1, String.class);
        }
        AdQualityLogger
                .logInfo(tag, message);
        int nextStep = flowIndex + 101;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    public static boolean isEnabled() {
        int step = flowState + 41;
        flowIndex = step % 128;
        int parity = step % 2;
        boolean enabled = SdkRuntime.getInstance().isEnabled();
        int nextStep = flowState + 27;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return enabled;
        }
        ((JsBridgeHandlers) null).superHashCode();
        return enabled;
    }

    public static String getAdTypeName(List<Object> functionArgs) {
        int step = flowIndex + 121;
        flowState = step % 128;
        Integer adType = (step % 2 == 0 ? 52 : 54) != 52
                ? getArg(functionArgs, 0, Integer.class)
                : getArg(functionArgs, 1, Integer.class);
        String adTypeName = ISAdQualityAdType.fromInt(adType.intValue()).name().toLowerCase();
        int nextStep = flowIndex + 99;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            ((JsBridgeHandlers) null).superHashCode();
            return adTypeName;
        }
        return adTypeName;
    }

    public static String getCallbackId(Environment environment) {
        int step = flowIndex + 81;
        flowState = step % 128;
        int parity = step % 2;
        String callbackId = environment.getArgs().getCallbackId();
        int nextStep = flowIndex + 11;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
            return callbackId;
        }
        int trap = 68 / 0;
        return callbackId;
    }

    public static String getTargetName(Environment environment) {
        int step = flowIndex + 75;
        flowState = step % 128;
        int marker = step % 2 == 0 ? 54 : 23;
        String targetName = environment.getTarget().getName();
        if (marker == 54) {
            ((JsBridgeHandlers) null).superHashCode();
        }
        return targetName;
    }

    public static boolean isTestMode() {
        int step = flowState + 105;
        flowIndex = step % 128;
        boolean testMode;
        if ((step % 2 != 0 ? 90 : 3) != 90) {
            testMode = SdkRuntime.getInstance().isTestMode();
        } else {
            testMode = SdkRuntime.getInstance().isTestMode();
            int length = ((Object[]) null).length;
        }
        return testMode;
    }

    public static double getRatio() {
        int step = flowIndex + 39;
        flowState = step % 128;
        int parity = step % 2;
        double ratio = SdkRuntime.getInstance().getRatio();
        int nextStep = flowIndex + 15;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 18 : 42) != 18) {
            return ratio;
        }
        int length = ((Object[]) null).length;
        return ratio;
    }

    private static SessionInfo getSessionInfo() {
        int step = flowState + 119;
        flowIndex = step % 128;
        SessionInfo sessionInfo;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            sessionInfo = SessionManager.getInstance().getSessionInfo();
            int trap = 98 / 0;
        } else {
            sessionInfo = SessionManager.getInstance().getSessionInfo();
        }
        int nextStep = flowState + 63;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 2 : 87) != 2) {
            return sessionInfo;
        }
        int trap = 73 / 0;
        return sessionInfo;
    }

    // Decodes a string with a digraph cipher over gridTable.
    private static String decodeString(int length, byte offset, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (PairCipherState.lock) {
            char[] table = gridTable;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = input[PairCipherState.index];
                    PairCipherState.second = input[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        output[PairCipherState.index] = (char) (PairCipherState.first - offset);
                        output[PairCipherState.index + 1] = (char) (PairCipherState.second - offset);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstColumn = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondColumn = PairCipherState.second % size;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            output[PairCipherState.index] = table[firstPosition];
                            output[PairCipherState.index + 1] = table[secondPosition];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = (PairCipherState.firstColumn + size - 1) % size;
                            PairCipherState.secondColumn = (PairCipherState.secondColumn + size - 1) % size;
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            output[PairCipherState.index] = table[firstPosition];
                            output[PairCipherState.index + 1] = table[secondPosition];
                        } else {
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.secondColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.firstColumn;
                            output[PairCipherState.index] = table[firstPosition];
                            output[PairCipherState.index + 1] = table[secondPosition];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            decoded = new String(output);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
