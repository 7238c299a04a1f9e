package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private static int flowState;
    private static char gridSize = '\u0006';
    private static int flowSeed = 1;
    private static char[] cipherTable = {};

    // Decodes an obfuscated string by pairwise substitution over the cipher table grid.
    private static String decode(int i, byte b, String str) {
        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        synchronized (DecodeState2.lock) {
            char[] table = cipherTable;
            char size = gridSize;
            char[] result = new char[i];
            if (i % 2 != 0) {
                i--;
                result[i] = (char) (charArray[i] - b);
            }
            if (i > 1) {
                DecodeState2.index = 0;
                while (DecodeState2.index < i) {
                    DecodeState2.firstChar = charArray[DecodeState2.index];
                    DecodeState2.secondChar = charArray[DecodeState2.index + 1];
                    if (DecodeState2.firstChar == DecodeState2.secondChar) {
                        result[DecodeState2.index] = (char) (DecodeState2.firstChar - b);
                        result[DecodeState2.index + 1] = (char) (DecodeState2.secondChar - b);
                    } else {
                        DecodeState2.firstRow = DecodeState2.firstChar / size;
                        DecodeState2.firstColumn = DecodeState2.firstChar % size;
                        DecodeState2.secondRow = DecodeState2.secondChar / size;
                        DecodeState2.secondColumn = DecodeState2.secondChar % size;
                        if (DecodeState2.firstColumn == DecodeState2.secondColumn) {
                            DecodeState2.firstRow = (DecodeState2.firstRow + size - 1) % size;
                            DecodeState2.secondRow = (DecodeState2.secondRow + size - 1) % size;
                            result[DecodeState2.index] = table[(DecodeState2.firstRow * size) + DecodeState2.firstColumn];
                            result[DecodeState2.index + 1] = table[(DecodeState2.secondRow * size) + DecodeState2.secondColumn];
                        } else {
                            if (DecodeState2.firstRow == DecodeState2.secondRow) {
                                DecodeState2.firstColumn = (DecodeState2.firstColumn + size - 1) % size;
                                DecodeState2.secondColumn = (DecodeState2.secondColumn + size - 1) % size;
                                result[DecodeState2.index] = table[(DecodeState2.firstRow * size) + DecodeState2.firstColumn];
                                result[DecodeState2.index + 1] = table[(DecodeState2.secondRow * size) + DecodeState2.secondColumn];
                            } else {
                                result[DecodeState2.index] = table[(DecodeState2.firstRow * size) + DecodeState2.secondColumn];
                                result[DecodeState2.index + 1] = table[(DecodeState2.secondRow * size) + DecodeState2.firstColumn];
                            }
                        }
                    }
                    DecodeState2.index += 2;
                }
            }
            return new String(result);
        }
    }

    public static JSONObject copyJson(JSONObject source) {
        int i = flowSeed + 59;
        flowState = i % 128;
        return copyJsonStrippingKey(source, false);
    }

    public static JSONObject copyJsonStrippingKey(JSONObject source, boolean stripKey) {
        int i = flowSeed + 1;
        flowState = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (source == null) {
            return new JSONObject();
        }
        try {
            JSONObject copy = new JSONObject(source.toString());
            if (stripKey) {
                int i2 = flowState + 15;
                flowSeed = i2 % 128;
                copy.remove(JsonKeys.STRIPPED_KEY);
            }
            return copy;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void mergeJson(JSONObject target, JSONObject source) {
        int i = flowSeed + 37;
        flowState = i % 128;
        int i2 = i % 2;
        mergeJsonStripping(target, source, false);
        i = flowSeed + 33;
        flowState = i % 128;
        int i3 = i % 2;
    }

    public static void mergeJsonStripping(JSONObject target, JSONObject source, boolean stripKey) {
        int i = flowSeed + 79;
        flowState = i % 128;
        int i2 = i % 2;
        if (target != null && source != null) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException unused) {
                    // entries that cannot be stored are skipped
                }
            }
            if (stripKey) {
                i = flowSeed + 81;
                flowState = i % 128;
                int i3 = i % 2;
                target.remove(JsonKeys.STRIPPED_KEY);
            }
        }
    }

    public static List<String> toStringList(JSONArray array) {
        int i = flowState + 31;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            int i2 = 79 / 0;
        }
        if (array == null) {
            return null;
        }
        List<String> list = toList(array);
        i = flowState + 71;
        flowSeed = i % 128;
        return list;
    }

    public static <T> List<T> toList(JSONArray array) {
        List<T> list = mapJsonArray(array, new ArrayItemReader<T>() {
            @Override
            public final T readItem(JSONArray array, int index) {
                return (T) array.opt(index);
            }
        });
        int i = flowSeed + 17;
        flowState = i % 128;
        return list;
    }

    public static <T> List<T> mapJsonArray(JSONArray array, ArrayItemReader<T> reader) {
        if (array != null) {
            List<T> items = new ArrayList<>();
            int index = 0;
            while (index < array.length()) {
                int i2 = flowSeed + 103;
                flowState = i2 % 128;
                T item = reader.readItem(array, index);
                if (item != null) {
                    i2 = flowSeed + 125;
                    flowState = i2 % 128;
                    items.add(item);
                    if (i2 % 2 != 0) {
                        Object[] objArr = null;
                        int length = objArr.length;
                    }
                }
                index++;
            }
            return items;
        }
        int i4 = flowState + 79;
        flowSeed = i4 % 128;
        if (i4 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return null;
    }

    public static List<String> getStringList(JSONObject json, String key, List<String> defaultValue) {
        int i = flowState + 67;
        flowSeed = i % 128;
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            List<String> stringList = toStringList(array);
            i = flowSeed + 125;
            flowState = i % 128;
            return stringList;
        }
        i = flowState + 83;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return defaultValue;
    }

    private static void truncateAll(JSONObject json, int maxLength) {
        int i2 = flowState + 11;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        truncateStrings(json, maxLength, null);
        i2 = flowSeed + 53;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    // Truncates string values longer than the limit; keys contained in the list are left unchanged.
    public static void truncateStrings(JSONObject json, int maxLength, List<String> excludedKeys) {
        try {
            JSONArray names = json.names();
            if (names == null) {
                return;
            }
            int index = 0;
            while (index < names.length()) {
                String key = names.optString(index);
                boolean truncate = true;
                if (excludedKeys != null) {
                    int i3 = flowState + 123;
                    flowSeed = i3 % 128;
                    boolean contains = excludedKeys.contains(key);
                    if (i3 % 2 == 0) {
                        Object obj = null;
                        obj.hashCode();
                    }
                    truncate = !contains;
                }
                if (truncate) {
                    truncateValue(json, key, maxLength);
                    int i4 = flowSeed + 7;
                    flowState = i4 % 128;
                }
                index++;
            }
        } catch (JSONException e) {
            AdQualityLogger.logWarningWithThrowable(decode((ViewConfiguration.getTapTimeout() >> 16) + 9, (byte) (104 - Gravity.getAbsoluteGravity(0, 0)), "").intern(), decode(21 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (byte) (Color.blue(0) + 95), "").intern(), e);
        }
    }

    private static void truncateValue(JSONObject json, String key, int maxLength) throws JSONException {
        int i2 = flowState + 69;
        flowSeed = i2 % 128;
        String value = truncate(json.opt(key), maxLength);
        if (value != null) {
            int i3 = flowSeed + 95;
            flowState = i3 % 128;
            if (i3 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            json.put(key, value);
        }
    }

    private static void truncateArray(JSONArray array, int maxLength) throws JSONException {
        int i2 = flowState + 103;
        flowSeed = i2 % 128;
        int index = 0;
        while (index < array.length()) {
            int i3 = flowSeed + 97;
            flowState = i3 % 128;
            if (i3 % 2 != 0) {
                truncateElement(array, index, maxLength);
                index += 108;
            } else {
                truncateElement(array, index, maxLength);
                index++;
            }
            i3 = flowState + 21;
            flowSeed = i3 % 128;
        }
        i2 = flowSeed + 73;
        flowState = i2 % 128;
    }

    private static void truncateElement(JSONArray array, int index, int maxLength) throws JSONException {
        String value = truncate(array.opt(index), maxLength);
        if (value != null) {
            int i3 = flowSeed + 117;
            flowState = i3 % 128;
            array.put(index, value);
            if (i3 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
        int i4 = flowState + 113;
        flowSeed = i4 % 128;
    }

    private static String truncate(Object value, int maxLength) throws JSONException {
        int i2 = flowSeed + 37;
        flowState = i2 % 128;
        if (value instanceof JSONObject) {
            truncateAll((JSONObject) value, maxLength);
        } else if (value instanceof JSONArray) {
            int i3 = flowState + 111;
            flowSeed = i3 % 128;
            if (i3 % 2 == 0) {
                truncateArray((JSONArray) value, maxLength);
                Object obj2 = null;
                obj2.hashCode();
            } else {
                truncateArray((JSONArray) value, maxLength);
            }
            i3 = flowState + 105;
            flowSeed = i3 % 128;
        } else if (value instanceof String) {
            String text = (String) value;
            if (text.length() <= maxLength) {
                return text;
            }
            return text.substring(0, maxLength) + decode(MotionEvent.axisFromString("") + 15, (byte) (96 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern();
        }
        return null;
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = mapJsonObject(json, new ObjectValueReader<String>() {
            @Override
            public final String readValue(JSONObject json, String key) {
                return json.optString(key, null);
            }
        });
        int i = flowState + 87;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            int i2 = 37 / 0;
        }
        return map;
    }

    public static <T> Map<String, T> mapJsonObject(JSONObject json, ObjectValueReader<T> reader) {
        int i = flowSeed + 123;
        flowState = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (json == null) {
            return null;
        }
        Map<String, T> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            i = flowState + 15;
            flowSeed = i % 128;
            String key = keys.next();
            map.put(key, reader.readValue(json, key));
            if (i % 2 == 0) {
                int i2 = 36 / 0;
            }
        }
        i = flowState + 65;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return map;
    }

    public static JSONObject buildReport(int code, int count, long elapsedTime, long startTime) {
        JSONObject report = new JSONObject();
        try {
            if (elapsedTime > -1) {
                int i3 = flowSeed + 107;
                flowState = i3 % 128;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                report.put(decode(scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1), (byte) (MotionEvent.axisFromString("") + 98), "").intern(), code);
                report.put(decode((android.os.Process.myTid() >> 22) + 1, (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 101), "").intern(), count);
                report.put(decode(-ExpandableListView.getPackedPositionChild(0L), (byte) (63 - View.MeasureSpec.getMode(0)), "").intern(), elapsedTime);
                report.put(decode(1 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (byte) (ExpandableListView.getPackedPositionGroup(0L) + 22), "").intern(), startTime);
            } else {
                report.put(decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 97), "").intern(), -1);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                report.put(decode(1 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), (byte) (TextUtils.indexOf("", "", 0) + 101), "").intern(), -1);
                report.put(decode(-ImageFormat.getBitsPerPixel(0), (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 63), "").intern(), -1);
                report.put(decode(1 - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) (Color.alpha(0) + 22), "").intern(), -1);
                int i4 = flowSeed + 93;
                flowState = i4 % 128;
            }
        } catch (JSONException e) {
            int length = 9 - ExpandableListView.getPackedPositionGroup(0L);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            String tag = decode(length, (byte) (105 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))), "").intern();
            float minVolume = AudioTrack.getMinVolume();
            long uptimeMillis = SystemClock.uptimeMillis();
            AdQualityLogger.logWarningWithThrowable(tag, decode((minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 29, (byte) (28 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), "").intern(), e);
        }
        return report;
    }

    public interface ObjectValueReader<T> {
        T readValue(JSONObject json, String key);
    }

    public interface ArrayItemReader<T> {
        T readItem(JSONArray array, int index);
    }
}
