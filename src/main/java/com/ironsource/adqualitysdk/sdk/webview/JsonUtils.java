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

    public static JSONObject copyJson(JSONObject jSONObject) {
        int i = flowSeed + 59;
        flowState = i % 128;
        return copyJsonStrippingKey(jSONObject, false);
    }

    public static JSONObject copyJsonStrippingKey(JSONObject jSONObject, boolean z) {
        int i = flowSeed + 1;
        flowState = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (jSONObject == null) {
            return new JSONObject();
        }
        try {
            JSONObject jSONObject2 = new JSONObject(jSONObject.toString());
            if (z) {
                int i2 = flowState + 15;
                flowSeed = i2 % 128;
                jSONObject2.remove(JsonKeys.STRIPPED_KEY);
            }
            return jSONObject2;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void mergeJson(JSONObject jSONObject, JSONObject jSONObject2) {
        int i = flowSeed + 37;
        flowState = i % 128;
        int i2 = i % 2;
        mergeJsonStripping(jSONObject, jSONObject2, false);
        i = flowSeed + 33;
        flowState = i % 128;
        int i3 = i % 2;
    }

    public static void mergeJsonStripping(JSONObject jSONObject, JSONObject jSONObject2, boolean z) {
        int i = flowSeed + 79;
        flowState = i % 128;
        int i2 = i % 2;
        if (jSONObject != null && jSONObject2 != null) {
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String str = keys.next();
                try {
                    jSONObject.put(str, jSONObject2.opt(str));
                } catch (JSONException unused) {
                    // entries that cannot be stored are skipped
                }
            }
            if (z) {
                i = flowSeed + 81;
                flowState = i % 128;
                int i3 = i % 2;
                jSONObject.remove(JsonKeys.STRIPPED_KEY);
            }
        }
    }

    public static List<String> toStringList(JSONArray jSONArray) {
        int i = flowState + 31;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            int i2 = 79 / 0;
        }
        if (jSONArray == null) {
            return null;
        }
        List<String> list = toList(jSONArray);
        i = flowState + 71;
        flowSeed = i % 128;
        return list;
    }

    public static <T> List<T> toList(JSONArray jSONArray) {
        List<T> mapJsonArray = mapJsonArray(jSONArray, new ArrayItemReader<T>() {
            @Override
            public final T readItem(JSONArray jSONArray, int i) {
                return (T) jSONArray.opt(i);
            }
        });
        int i = flowSeed + 17;
        flowState = i % 128;
        return mapJsonArray;
    }

    public static <T> List<T> mapJsonArray(JSONArray jSONArray, ArrayItemReader<T> arrayItemReader) {
        if (jSONArray != null) {
            List<T> arrayList = new ArrayList<>();
            int i = 0;
            while (i < jSONArray.length()) {
                int i2 = flowSeed + 103;
                flowState = i2 % 128;
                T item = arrayItemReader.readItem(jSONArray, i);
                if (item != null) {
                    i2 = flowSeed + 125;
                    flowState = i2 % 128;
                    arrayList.add(item);
                    if (i2 % 2 != 0) {
                        Object[] objArr = null;
                        int length = objArr.length;
                    }
                }
                i++;
            }
            return arrayList;
        }
        int i4 = flowState + 79;
        flowSeed = i4 % 128;
        if (i4 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return null;
    }

    public static List<String> getStringList(JSONObject jSONObject, String str, List<String> list) {
        int i = flowState + 67;
        flowSeed = i % 128;
        JSONArray jSONArray = jSONObject.optJSONArray(str);
        if (jSONArray != null) {
            List<String> stringList = toStringList(jSONArray);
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
        return list;
    }

    private static void truncateAll(JSONObject jSONObject, int i) {
        int i2 = flowState + 11;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        truncateStrings(jSONObject, i, null);
        i2 = flowSeed + 53;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    // Truncates string values longer than the limit; keys contained in the list are left unchanged.
    public static void truncateStrings(JSONObject jSONObject, int i, List<String> list) {
        try {
            JSONArray names = jSONObject.names();
            if (names == null) {
                return;
            }
            int i2 = 0;
            while (i2 < names.length()) {
                String str = names.optString(i2);
                boolean truncate = true;
                if (list != null) {
                    int i3 = flowState + 123;
                    flowSeed = i3 % 128;
                    boolean contains = list.contains(str);
                    if (i3 % 2 == 0) {
                        Object obj = null;
                        obj.hashCode();
                    }
                    truncate = !contains;
                }
                if (truncate) {
                    truncateValue(jSONObject, str, i);
                    int i4 = flowSeed + 7;
                    flowState = i4 % 128;
                }
                i2++;
            }
        } catch (JSONException e) {
            AdQualityLogger.logWarningWithThrowable(decode((ViewConfiguration.getTapTimeout() >> 16) + 9, (byte) (104 - Gravity.getAbsoluteGravity(0, 0)), "").intern(), decode(21 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (byte) (Color.blue(0) + 95), "").intern(), e);
        }
    }

    private static void truncateValue(JSONObject jSONObject, String str, int i) throws JSONException {
        int i2 = flowState + 69;
        flowSeed = i2 % 128;
        String value = truncate(jSONObject.opt(str), i);
        if (value != null) {
            int i3 = flowSeed + 95;
            flowState = i3 % 128;
            if (i3 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            jSONObject.put(str, value);
        }
    }

    private static void truncateArray(JSONArray jSONArray, int i) throws JSONException {
        int i2 = flowState + 103;
        flowSeed = i2 % 128;
        int index = 0;
        while (index < jSONArray.length()) {
            int i3 = flowSeed + 97;
            flowState = i3 % 128;
            if (i3 % 2 != 0) {
                truncateElement(jSONArray, index, i);
                index += 108;
            } else {
                truncateElement(jSONArray, index, i);
                index++;
            }
            i3 = flowState + 21;
            flowSeed = i3 % 128;
        }
        i2 = flowSeed + 73;
        flowState = i2 % 128;
    }

    private static void truncateElement(JSONArray jSONArray, int i, int i2) throws JSONException {
        String value = truncate(jSONArray.opt(i), i2);
        if (value != null) {
            int i3 = flowSeed + 117;
            flowState = i3 % 128;
            jSONArray.put(i, value);
            if (i3 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
        int i4 = flowState + 113;
        flowSeed = i4 % 128;
    }

    private static String truncate(Object obj, int i) throws JSONException {
        int i2 = flowSeed + 37;
        flowState = i2 % 128;
        if (obj instanceof JSONObject) {
            truncateAll((JSONObject) obj, i);
        } else if (obj instanceof JSONArray) {
            int i3 = flowState + 111;
            flowSeed = i3 % 128;
            if (i3 % 2 == 0) {
                truncateArray((JSONArray) obj, i);
                Object obj2 = null;
                obj2.hashCode();
            } else {
                truncateArray((JSONArray) obj, i);
            }
            i3 = flowState + 105;
            flowSeed = i3 % 128;
        } else if (obj instanceof String) {
            String str = (String) obj;
            if (str.length() <= i) {
                return str;
            }
            return str.substring(0, i) + decode(MotionEvent.axisFromString("") + 15, (byte) (96 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern();
        }
        return null;
    }

    public static Map<String, String> toStringMap(JSONObject jSONObject) {
        Map<String, String> map = mapJsonObject(jSONObject, new ObjectValueReader<String>() {
            @Override
            public final String readValue(JSONObject jSONObject, String str) {
                return jSONObject.optString(str, null);
            }
        });
        int i = flowState + 87;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            int i2 = 37 / 0;
        }
        return map;
    }

    public static <T> Map<String, T> mapJsonObject(JSONObject jSONObject, ObjectValueReader<T> objectValueReader) {
        int i = flowSeed + 123;
        flowState = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (jSONObject == null) {
            return null;
        }
        Map<String, T> hashMap = new HashMap<>();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            i = flowState + 15;
            flowSeed = i % 128;
            String str = keys.next();
            hashMap.put(str, objectValueReader.readValue(jSONObject, str));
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
        return hashMap;
    }

    public static JSONObject buildReport(int i, int i2, long j, long j2) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (j > -1) {
                int i3 = flowSeed + 107;
                flowState = i3 % 128;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                jSONObject.put(decode(scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1), (byte) (MotionEvent.axisFromString("") + 98), "").intern(), i);
                jSONObject.put(decode((android.os.Process.myTid() >> 22) + 1, (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 101), "").intern(), i2);
                jSONObject.put(decode(-ExpandableListView.getPackedPositionChild(0L), (byte) (63 - View.MeasureSpec.getMode(0)), "").intern(), j);
                jSONObject.put(decode(1 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (byte) (ExpandableListView.getPackedPositionGroup(0L) + 22), "").intern(), j2);
            } else {
                jSONObject.put(decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 97), "").intern(), -1);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                jSONObject.put(decode(1 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), (byte) (TextUtils.indexOf("", "", 0) + 101), "").intern(), -1);
                jSONObject.put(decode(-ImageFormat.getBitsPerPixel(0), (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 63), "").intern(), -1);
                jSONObject.put(decode(1 - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) (Color.alpha(0) + 22), "").intern(), -1);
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
        return jSONObject;
    }

    public interface ObjectValueReader<T> {
        T readValue(JSONObject jSONObject, String str);
    }

    public interface ArrayItemReader<T> {
        T readItem(JSONArray jSONArray, int i);
    }
}
