/*
 * Exposes a small set of named getters and setters to a script bridge. dispatch maps a command
 * name to an index, then reads or writes one of six fields, builds a description string, or turns
 * the state into JSON. The fields are per-instance state shared by dispatch, toJson and
 * buildDescription, so values set by earlier calls show up in later reads. Command names and
 * description fragments are produced at runtime by two static decoders. Each decoder is serialised
 * on its own lock because it keeps its loop counters in shared static state.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeCommandHandler extends BaseModule implements CommandHandler {

    private String requestId;
    private String prefix = "";
    /**
     * Negative one marks the scale factor as unset. toJson only writes it when it is greater than
     * -1, so 0.0 is written but -1.0 or -2.5 are left out.
     */
    private double scaleFactor = -1.0;
    private boolean hidden = false;
    private boolean enabled;
    private String targetUrl;

    private String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    private String getPrefix() {
        return this.prefix;
    }

    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private Double getScaleFactor() {
        return this.scaleFactor;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException instead of clearing the
     * value.
     */
    public final void setScaleFactor(Double scaleFactor) {
        this.scaleFactor = scaleFactor.doubleValue();
    }

    private boolean isHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private String getTargetUrl() {
        return this.targetUrl;
    }

    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Joins a decoded lead fragment, the current prefix, a decoded separator and one of two
     * decoded suffixes picked by the enabled flag. The second argument of each decodeLiteral call
     * is the number of decoded chars kept.
     */
    private String buildDescription() {
        String suffix;
        if (this.isEnabled()) {
            suffix = decodeLiteral("", 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
        } else {
            suffix = decodeLiteral("", Gravity.getAbsoluteGravity(0, 0) + 6).intern();
        }

        return decodeLiteral("", TextUtils.getCapsMode("", 0, 0) + 10).intern() + this.prefix + decodeLiteral("", TextUtils.indexOf("", "", 0, 0) + 1).intern() + suffix;
    }

    public final JSONObject toJson() {
        JSONObject result = new JSONObject();
        JSONObject details = new JSONObject();

        try {
            // org.json's put with a null value removes the key instead of storing null, so an
            // unset request id or target URL simply leaves its key out.
            details.put(JsonKeys.REQUEST_ID, this.requestId);
            if (this.scaleFactor > -1.0D) {
                details.put(JsonKeys.SCALE_FACTOR, this.scaleFactor);
            }

            // If the scale factor is NaN or infinite, the put above throws JSONException and this
            // write is skipped, because one try block covers all three writes.
            details.put(JsonKeys.TARGET_URL, this.targetUrl);
        } catch (JSONException ignored) {
        }

        // The hidden flag is only added when some other detail was written, so with every field
        // unset the result is an empty object even when hidden is true. For example, a request id
        // of "r" with nothing else set gives a result holding MODULE_DATA mapped to an object with
        // only REQUEST_ID set to "r".
        if (details.length() > 0) {
            try {
                if (this.hidden) {
                    details.put(JsonKeys.HIDDEN, true);
                }
                result.put(JsonKeys.MODULE_DATA, details);
            } catch (JSONException ignored) {
            }
        }

        return result;
    }

    @Override
    public final Object dispatch(String name, List<Object> args, CallContext context) {
        int command = -1;
        // Switching on hashCode first narrows the name to one candidate, and the equals check in
        // each case guards against a different name with the same hash. A name matching no case
        // keeps command at -1 and falls to the default branch.
        switch (name.hashCode()) {
            case -2010356102:
                if (name.equals(decodeLiteral("", 20 - TextUtils.indexOf("", '0')).intern())) {
                    command = 12;
                }
                break;
            case -1679773410:
                if (name.equals(decodeLiteral("", 62 - AndroidCharacter.getMirror('0')).intern())) {
                    command = 8;
                }
                break;
            case -1457409854: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (name.equals(decodeKeyedLiteral("", packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern())) {
                    command = 1;
                }
                break;
            }
            case -1033133001:
                if (name.equals(decodeLiteral("", 11 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    command = 4;
                }
                break;
            case -869156349:
                if (name.equals(decodeLiteral("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6).intern())) {
                    command = 13;
                }
                break;
            case -303276684:
                if (name.equals(decodeKeyedLiteral("", KeyEvent.keyCodeFromString("")).intern())) {
                    command = 3;
                }
                break;
            case 91962794: {
                float length = PointF.length(0.0F, 0.0F);
                if (name.equals(decodeLiteral("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 14).intern())) {
                    command = 9;
                }
                break;
            }
            case 701278346:
                if (name.equals(decodeLiteral("", 17 - (android.os.Process.myTid() >> 22)).intern())) {
                    command = 6;
                }
                break;
            case 1006114614: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (name.equals(decodeLiteral("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15).intern())) {
                    command = 0;
                }
                break;
            }
            case 1009851624:
                if (name.equals(decodeLiteral("", 21 - TextUtils.lastIndexOf("", '0')).intern())) {
                    command = 2;
                }
                break;
            case 1314266045:
                if (name.equals(decodeLiteral("", 11 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    command = 10;
                }
                break;
            case 1402845873:
                if (name.equals(decodeKeyedLiteral("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern())) {
                    command = 11;
                }
                break;
            case 1641431166: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decodeLiteral("", 18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                    command = 7;
                }
                break;
            }
            case 1712841667:
                if (name.equals(decodeLiteral("", (android.os.Process.myTid() >> 22) + 12).intern())) {
                    command = 5;
                }
                break;
            default:
                break;
        }

        // Setters break out, and the method then returns null. Getters return the field, with the
        // scale factor and the enabled flag boxed.
        switch (command) {
            case 0:
                // Each setter reads the first argument, requested as the type its field needs.
                this.setRequestId(getArg(args, 0, String.class));
                break;
            case 1:
                return this.getRequestId();
            case 2:
                this.setPrefix(getArg(args, 0, String.class));
                break;
            case 3:
                return this.getPrefix();
            case 4:
                this.setScaleFactor(getArg(args, 0, Double.class));
                break;
            case 5:
                return this.getScaleFactor();
            case 6:
                // Unboxing with booleanValue means a null argument throws NullPointerException.
                this.setEnabled(getArg(args, 0, Boolean.class).booleanValue());
                break;
            case 7:
                return this.isEnabled();
            case 8:
                this.setTargetUrl(getArg(args, 0, String.class));
                break;
            case 9:
                return this.getTargetUrl();
            case 10:
                // Falls through: setting the hidden flag also returns its new value
                this.setHidden(getArg(args, 0, Boolean.class).booleanValue());
            case 11:
                return this.isHidden();
            case 12:
                return this.buildDescription();
            case 13:
                return this.toJson();
            default:
                break;
        }

        return null;
    }

    /**
     * Used only by decodeKeyedLiteral, where it is multiplied by each char's offset to vary the
     * mask along the string.
     */
    private static long decryptKey = -4811924291987677534L;
    /**
     * The four char keys feed the rounds of decodeLiteral. D and B are mixed into the update of
     * the second char of each pair, and C and A into the update of the first.
     */
    private static char cipherKeyA = '\u57b7';
    private static char cipherKeyB = '\u57ea';
    private static char cipherKeyC = '\uc198';
    private static char cipherKeyD = '\u1cc7';

    // Decodes an obfuscated literal with a 16-round block cipher over char pairs
    private static String decodeLiteral(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (CharCipherState.lock) {
            // Decoded output has the same size as the input; the requested length is applied only
            // when the String is built.
            char[] decoded = new char[chars.length];
            CharCipherState.position = 0;
            char[] block = new char[2];
            // Each step reads a pair of chars, so the encoded text needs an even char count; an
            // odd count would read one past the end.
            while (CharCipherState.position < chars.length) {
                block[0] = chars[CharCipherState.position];
                block[1] = chars[CharCipherState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Operator precedence makes each update subtract (x + sum) ^ ((x << 4) + key)
                    // ^ ((x >>> 5) + key). The char compound assignment truncates the result to 16
                    // bits, so the arithmetic wraps modulo 65536.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + cipherKeyD ^ (block[0] >>> 5) + cipherKeyB;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + cipherKeyC ^ (block[1] >>> 5) + cipherKeyA;
                    // sum restarts for every pair and drops by the same step each round, so every
                    // pair is processed with the same 16-round schedule.
                    sum -= 40503;
                }
                decoded[CharCipherState.position] = block[0];
                decoded[CharCipherState.position + 1] = block[1];
                CharCipherState.position += 2;
            }
            // Only the first length decoded chars are kept; a length larger than the decoded size
            // makes the String constructor throw StringIndexOutOfBoundsException.
            return new String(decoded, 0, length);
        }
    }

    // Decodes an obfuscated literal whose first four chars serve as a rolling key
    private static String decodeKeyedLiteral(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringCipherState.lock) {
            // initBuffer prepares the working chars, and the loop below treats the first four of
            // them as key material.
            char[] buffer = StringCipherState.initBuffer(decryptKey, chars, length);
            StringCipherState.index = 4;
            // Positions 0 to 3 are never overwritten because the loop starts at 4, so index % 4
            // always reads the original key chars, cycling through them in order.
            while (StringCipherState.index < buffer.length) {
                StringCipherState.offset = StringCipherState.index - 4;
                // The XOR is done in long arithmetic and then cast down, so only the low 16 bits
                // of offset * decryptKey affect the char. At offset 0 the product is 0, so only
                // the key char applies.
                buffer[StringCipherState.index] = (char) (int) (buffer[StringCipherState.index] ^ buffer[StringCipherState.index % 4] ^ StringCipherState.offset * decryptKey);
                StringCipherState.index++;
            }
            // The four key chars are cut off, so the result is four chars shorter than the buffer.
            return new String(buffer, 4, buffer.length - 4);
        }
    }
}
