/*
 * Leaf matcher that names a variable and resolves it when evaluated. The constructor runs the
 * given name through StringDecoder.decode once and keeps the result, which getName, toString,
 * equals and hashCode all use. evaluate looks the name up in the EvalScope first and, when that
 * throws, in the Environment. If neither supplies a value, it logs an error and returns a
 * FilterResult holding null. The private decoder rebuilds its message text from a char table under
 * a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.webview;

public final class IdentifierExpression extends AdMatcher {
    private static int flowKey = 1;
    private static int flowState;
    private static char[] cipherTable = {};
    /**
     * Decoded name, assigned only in the constructor.
     */
    private String name;

    public IdentifierExpression(String name, Config config) {
        super(config);
        // Decoding happens once here, so lookups, printing and comparisons all see the decoded
        // form rather than the raw argument.
        this.name = StringDecoder.decode(name);
    }

    public final String getName() {
        int next = flowKey + 29;
        flowState = next % 128;
        String result;
        if ((next % 2 != 0 ? 10 : 94) != 94) {
            result = name;
            try {
                ((IdentifierExpression) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = name;
        }
        return result;
    }

    @Override
    public final FilterResult evaluate(EvalScope scope, Environment environment) {
        FilterResult result;
        try {
            // Any Exception from the scope lookup, not only a missing name, triggers the
            // environment fallback.
            result = new FilterResult(scope.getValue(getName()));
        } catch (Exception e) {
            // A non-null variable is wrapped and returned without logging; null means the
            // environment has no value either.
            Value variable = environment.getVariable(getName());
            if (variable != null) {
                return new FilterResult(variable);
            }
            // The message joins decoded text, this node's toString (its name) and getLocation(),
            // with the caught scope exception attached.
            AdQualityLogger.logErrorWithThrowable(environment.getTag(),
                    new StringBuilder()
                    .append(decrypt("",
                    false, new int[]{}).intern()).append(this).append(getLocation()).toString(), e);
            // Instead of rethrowing, callers receive a FilterResult wrapping null.
            FilterResult empty = new FilterResult(null);
            int next = flowState + 27;
            flowKey = next % 128;
            int parity = next % 2;
            return empty;
        }
        int next = flowState + 125;
        flowKey = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public final String toString() {
        int next = flowState + 7;
        flowKey = next % 128;
        String result;
        if ((next % 2 == 0 ? 17 : 93) != 93) {
            result = getName();
            try {
                int zero = 72 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = getName();
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        int state = flowState;
        int next = state + 79;
        flowKey = next % 128;
        int marker = next % 2 == 0 ? 7 : 34;
        int one = 1;
        if (marker != 34) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (this == o) {
                state += 33;
                flowKey = state % 128;
                int parity = state % 2;
                return true;
            }
        } else if ((this == o ? 79 : 84) == 79) {
            state += 33;
            flowKey = state % 128;
            int parity = state % 2;
            return true;
        }
        // Apart from identity, equality requires the exact same class and an equal name string,
        // the same field hashCode uses.
        if ((o == null ? 0 : one) != 0 && getClass() == o.getClass()) {
            IdentifierExpression other = (IdentifierExpression) o;
            return name.equals(other.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int key = IdentifierExpression.flowKey;
        int next = key + 31;
        flowState = next % 128;
        int parity = next % 2;
        int one = 1;
        // A null name hashes to 0; otherwise the name's String hash is returned, consistent with
        // equals.
        if ((parity != 0 ? 0 : 1) != 0) {
            if ((name != null ? 0 : one) != 0) {
                key += 79;
                flowState = key % 128;
                int parity2 = key % 2;
                return 0;
            }
        } else {
            String value = name;
            int marker;
            try {
                int zero = 92 / 0;
                marker = value != null ? 31 : 7;
            } catch (Throwable e) {
                throw e;
            }
            if (marker != 31) {
                key += 79;
                flowState = key % 128;
                int parity2 = key % 2;
                return 0;
            }
        }
        return name.hashCode();
    }

    // Decodes an obfuscated string constant from the char table.
    private static String decrypt(String data, boolean reverse, int[] params) {
        try {
            // ISO-8859-1 maps each char of data to one byte. Each byte is a flag saying whether to
            // add 1 during decoding, so data, when given, needs at least length chars.
            byte[] bits = (byte[]) (data != null ? data.getBytes("ISO-8859-1") : data);
            String result;
            synchronized (CryptoState.lock) {
                // params holds four ints in order: table offset, output length, shift and
                // rotation.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = cipherTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    CryptoState.index = 0;
                    char previous = '\0';
                    while (CryptoState.index < length) {
                        if (bits[CryptoState.index] == 1) {
                            // Each output char is twice the table char, plus the flag, minus the
                            // previous output char, starting from 0. For example, table chars 3
                            // and 4 with flags 1 and 0 give 7, then 8 - 7 = 1.
                            decoded[CryptoState.index] = (char) ((chars[CryptoState.index] << 1) + 1 - previous);
                        } else {
                            decoded[CryptoState.index] = (char) ((chars[CryptoState.index] << 1) - previous);
                        }
                        previous = decoded[CryptoState.index];
                        CryptoState.index++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CryptoState.index = 0;
                    while (CryptoState.index < length) {
                        reversed[CryptoState.index] = chars[length - CryptoState.index - 1];
                        CryptoState.index++;
                    }
                    chars = reversed;
                }
                // A positive shift subtracts that amount from every char; zero or a negative value
                // leaves the chars unchanged.
                if (shift > 0) {
                    CryptoState.index = 0;
                    while (CryptoState.index < length) {
                        chars[CryptoState.index] = (char) (chars[CryptoState.index] - params[2]);
                        CryptoState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes
            // declares, is rethrown as is, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Calls the inherited hashCode, bypassing the name-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
