package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    private static int opCounterA = 1;
    private static int opCounterB = 0;

    private static char charShift = '\u0006';
    private static char[] keyTable = {};
    private static boolean bitFlag = true;
    private static boolean useTableFlag = true;
    private static int tableOffset = 182;

    private static char[] altKeyTable = {};
    private Context context;
    private SdkSettings settings;
    private long timestamp;

    public DeviceInfoCollector(Context context, SdkSettings settings, long timestamp) {
        this.context = context;
        this.settings = settings;
        this.timestamp = timestamp;
        new ContextHelper(context);
    }
    
    /**
     * Returns a json object with info about the user's device.
     */
    public JSONObject collectInfo(JSONObject inputData, boolean forceCollectAdvInfo, boolean collectGeneralInfo, boolean extractEmail) throws JSONException {
        JSONObject customData;

        if (inputData != null) {
            customData = inputData;
        } else {
            customData = new JSONObject();
            int localOp = opCounterB + 69;
            opCounterA = localOp % 128;
        }
        JSONObject jsonObject = JsonUtils.copyJson(customData);
        jsonObject.put(decodeString(6 - View.resolveSize(0, 0),
                (byte) (81 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),

                "").intern(), settings.getInstallId());
        String token = settings.getToken();
        if (!TextUtils.isEmpty(token)) {
            jsonObject.put(decodeString(5 - (ViewConfiguration.getScrollFriction() > 0.0F ? 1 : (ViewConfiguration.getScrollFriction() == 0.0F ? 0 : -1)),
                    (byte) (88 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),

                "").intern(), token);
        }

        if (collectGeneralInfo) {
            int localOp = opCounterB + 59;
            opCounterA = localOp % 128;
            if (timestamp > 0) {
                int localOp2 = opCounterB + 123;
                opCounterA = localOp2 % 128;
                jsonObject.put(decodeString(4 - ExpandableListView.getPackedPositionType(0L),
                        (byte) (1 -
                                (ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1))),

                        "").intern(), timestamp);
            }
            jsonObject.put(decodeString(5 - Color.alpha(0),

                    (byte) (117 - TextUtils.getCapsMode("", 0, 0)),
                            "").intern(), settings.getAppKey());
            jsonObject.put(decodeStringAlt(126 -
                            (ExpandableListView.getPackedPositionForChild(0,
                                    0) < 0L ? -1 :
                                    (ExpandableListView.getPackedPositionForChild(0,
                                            0) == 0L ? 0 : 1)),

                    null, null,
                    "").intern(), settings.getCampaignId());
            jsonObject.put(decodeStringAlt(127 + TextUtils.indexOf(
                    "",
                    ""),
                    null, null,
                    "").intern(), settings.getUserId());
            jsonObject.put(decodeString(2 - TextUtils.getOffsetAfter("", 0),
                    (byte) (105 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                    "").intern(), settings.getBuildId());
            jsonObject.put(decodeStringAlt(
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) +
                                    127
                    ,
                    null, null,
                    "").intern(), Calendar.getInstance().getTimeZone().getRawOffset() / (60 * 60 * 1000d));
            jsonObject.put(decodeStringAlt(127 - View.resolveSize(0, 0)
                    ,
                    null, null,
                    "").intern(), IronSourceAdQuality.getSDKVersion());
            jsonObject.put(decodeStringAlt(126 - TextUtils.indexOf("",
                    '0', 0, 0), null, null,
                    "").intern(), DeviceIds.getIds());
            jsonObject.put(decodeStringAlt(127 - TextUtils.getTrimmedLength(""
                    ),
                    null, null,
                    "").intern(), Build.MODEL);
            jsonObject.put(decodeStringAlt(128 + TextUtils.indexOf("",
                    '0', 0),
                    null, null,
                    "").intern(), Build.MANUFACTURER);
            jsonObject.put(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 8, (byte) (83 + TextUtils.lastIndexOf("",
                    '0')), "").intern(),
                    decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 7,
                            (byte) (38 - View.combineMeasuredStates(0, 0)), "").intern());
            jsonObject.put(decodeStringAlt((-16777089 -
                            Color.rgb(0, 0, 0))
                    ,
                    null, null,
                    "").intern(), JsonFields.getBuildInfo());
            DeviceIds.addDeviceIds(context, jsonObject);
            JsonFields.addPackageInfo(context, jsonObject);
            JsonFields.addNetworkInfo(context, jsonObject, extractEmail);
            JsonFields.addTimeInfo(jsonObject);
            JsonFields.addSystemInfo(jsonObject);
            jsonObject.put(decodeString(4 - View.MeasureSpec.makeMeasureSpec(0, 0),

                    (byte) (12 + View.resolveSize(0, 0)), "").intern(), forceCollectAdvInfo);
            JsonFields.addSensorInfo(context, jsonObject);
            JsonFields.addExtras(jsonObject);
            try {
                JSONObject extraJson = new JSONObject(settings.getExtraJson());
                if (extraJson.length() > 0) {
                    jsonObject.putOpt(decodeString(4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (byte) (18 + ExpandableListView.getPackedPositionType(0L)), "").intern(), extraJson);
                }
            } catch (Exception e) {
                AdQualityLogger.logWarningWithThrowable(decodeString(25 + KeyEvent.normalizeMetaState(0), (byte) (47 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),

                        "").intern(), decodeString(36 + View.resolveSizeAndState(0, 0, 0), (byte) (106 - View.resolveSize(0, 0)), "").intern(), e);
            }
        }

        return jsonObject;
    }

    public final SdkSettings getSettings() {
        int localOp = opCounterB + 71;
        opCounterA = localOp % 128;
        SdkSettings currentSettings = this.settings;
        localOp = opCounterA + 15;
        opCounterB = localOp % 128;
        if (localOp % 2 == 0) {
            return currentSettings;
        }
        ((DeviceInfoCollector) null).hashCode();
        return currentSettings;
    }

    // Reverses a Playfair-style digraph substitution over a grid of keyTable with charShift columns.
    private static String decodeString(int length, byte shift, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (DecodeState2.lock) {
            char[] table = keyTable;
            char divisor = charShift;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }

            if (length > 1) {
                for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index += 2) {
                    DecodeState2.rowA = input[DecodeState2.index];
                    DecodeState2.colA = input[DecodeState2.index + 1];
                    if (DecodeState2.rowA == DecodeState2.colA) {
                        output[DecodeState2.index] = (char) (DecodeState2.rowA - shift);
                        output[DecodeState2.index + 1] = (char) (DecodeState2.colA - shift);
                    } else {
                        DecodeState2.charA = DecodeState2.rowA / divisor;
                        DecodeState2.charB = DecodeState2.rowA % divisor;
                        DecodeState2.rowB = DecodeState2.colA / divisor;
                        DecodeState2.colB = DecodeState2.colA % divisor;
                        if (DecodeState2.charB == DecodeState2.colB) {
                            DecodeState2.charA = (DecodeState2.charA + divisor - 1) % divisor;
                            DecodeState2.rowB = (DecodeState2.rowB + divisor - 1) % divisor;
                            int firstIndex = DecodeState2.charA * divisor + DecodeState2.charB;
                            int secondIndex = DecodeState2.rowB * divisor + DecodeState2.colB;
                            output[DecodeState2.index] = table[firstIndex];
                            output[DecodeState2.index + 1] = table[secondIndex];
                        } else if (DecodeState2.charA == DecodeState2.rowB) {
                            DecodeState2.charB = (DecodeState2.charB + divisor - 1) % divisor;
                            DecodeState2.colB = (DecodeState2.colB + divisor - 1) % divisor;
                            int firstIndex = DecodeState2.charA * divisor + DecodeState2.charB;
                            int secondIndex = DecodeState2.rowB * divisor + DecodeState2.colB;
                            output[DecodeState2.index] = table[firstIndex];
                            output[DecodeState2.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = DecodeState2.charA * divisor + DecodeState2.colB;
                            int secondIndex = DecodeState2.rowB * divisor + DecodeState2.charB;
                            output[DecodeState2.index] = table[firstIndex];
                            output[DecodeState2.index + 1] = table[secondIndex];
                        }
                    }
                }
            }

            decoded = new String(output);
        }
        return decoded;
    }

    // Decodes by reading the source in reverse and looking each value up in altKeyTable.
    private static String decodeStringAlt(int offset, String charSource, int[] codeSource, String byteSource) {
        try {
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            synchronized (DecodeState3.lock) {
                char[] table = altKeyTable;
                int tableShift = tableOffset;
                char[] output;
                if (useTableFlag) {
                    output = new char[DecodeState3.length = bytes.length];

                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; ++DecodeState3.index) {
                        output[DecodeState3.index] = (char) (table[bytes[DecodeState3.length - 1 - DecodeState3.index] + offset] - tableShift);
                    }

                    return new String(output);
                } else if (bitFlag) {
                    output = new char[DecodeState3.length = chars.length];

                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; ++DecodeState3.index) {
                        output[DecodeState3.index] = (char) (table[chars[DecodeState3.length - 1 - DecodeState3.index] - offset] - tableShift);
                    }
                    return new String(output);
                } else {
                    output = new char[DecodeState3.length = codeSource.length];

                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; ++DecodeState3.index) {
                        int code = codeSource[DecodeState3.length - 1 - DecodeState3.index];
                        output[DecodeState3.index] = (char) (table[code - offset] - tableShift);
                    }

                    return new String(output);
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable as is, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
