/*
 * Chain pairs a list of names and a count with a tree factory and a manager, and create hands a
 * matcher plus those stored values to the factory to produce a Tree. Its nested Builder receives
 * commands by name through dispatch, maps each name to an action number, and applies that action
 * either to the factory or to a manager builder, returning itself so calls can be chained. One
 * action ends construction by building the manager and returning the finished Chain. Two static
 * counters are advanced during dispatch and finish, and in several branches their parity picks
 * between alternative action numbers. Command names are compared against strings produced at
 * runtime by two private decoding routines.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public class Chain {
    /**
     * Set only by the Builder constructor and passed unchanged to every factory.build call.
     */
    private int count;
    private List<String> names;
    private Tree.TreeFactory factory;
    /**
     * Stays null until Builder.finish assigns it, so getManager returns null on a Chain obtained
     * any other way.
     */
    private ChainManager manager;

    /**
     * Delegates to the factory with the stored names and count, so whatever settings the Builder
     * commands applied to the factory shape the Tree built here.
     */
    public final Tree create(ClientMatcher matcher) {
        return this.factory.build(matcher, this.names, this.count);
    }

    public final ChainManager getManager() {
        return this.manager;
    }

    public static final class Builder extends BaseModule implements CommandHandler {
        /**
         * The Chain under construction: commands mutate its factory in place, and finish returns
         * this same object.
         */
        private Chain result = new Chain();
        /**
         * Collects bindings for the manager; it becomes a ChainManager only when finish runs.
         */
        private ChainManager.ManagerBuilder builder;
        private static char[] keyTable = new char[]{};

        /**
         * Four key words read by decodeChars on each call as the round keys of its pairwise loop.
         */
        private static char keyA = '\u76f1';
        private static char keyB = '\u63a5';
        private static char keyC = '\u386b';
        private static char keyD = '\u4269';

        // Counters that only steer the control flow of this class
        private static int flowSeed = 1;
        /**
         * Read and written as a modulo-128 value alongside flowSeed; some dispatch branches test
         * the parity of these counters to choose an action number.
         */
        private static int flowState;

        /**
         * Each Builder gets its own factory and manager builder, so two Builders never share
         * configuration.
         */
        public Builder(List<String> names, int count) {
            this.result.factory = new Tree.TreeFactory();
            this.result.names = names;
            this.result.count = count;
            this.builder = new ChainManager.ManagerBuilder();
        }

        /**
         * Both branches build the manager and return result; the parity of flowSeed + 55 only
         * selects which path runs, e.g. flowSeed 1 gives 56, even, so the else branch runs and
         * flowState becomes 56.
         */
        private Chain finish() {
            int next = flowSeed + 55;
            flowState = next % 128;
            Chain chain;
            if (next % 2 != 0) {
                this.result.manager = this.builder.build();
                chain = this.result;
                ((Builder) null).superHashCode();
            } else {
                this.result.manager = this.builder.build();
                chain = this.result;
            }
            return chain;
        }

        // Resolves the command name to an action by its hash, then applies the action
        @Override
        public final Object dispatch(String method, List<Object> arguments, CallContext callContext) {
            // Remains -1 when no hash case matches, and -1 falls through to the default of the
            // second switch, which returns null.
            int action = -1;
            // The hash only narrows the candidates; each case still checks equals because
            // different strings can share a hash code.
            switch (method.hashCode()) {
                case -1930334554:
                    if (method.equals(decodeString("", true, new int[]{}).intern())) {
                        action = 7;
                    }
                    break;
                case -1826216039:
                    if (method.equals(decodeString("", true, new int[]{}).intern())) {
                        action = 12;
                    }
                    break;
                case -994397843:
                    // combineMeasuredStates(0, 0) is 0, so the decoded name is cut to 18
                    // characters.
                    if (method.equals(decodeChars("", 18 - View.combineMeasuredStates(0, 0)).intern())) {
                        flowState = (flowSeed + 83) % 128;
                        action = 6;
                    }
                    break;
                case -941967812:
                    if (method.equals(decodeString("", false, new int[]{}).intern())) {
                        int next = flowSeed + 5;
                        flowState = next % 128;
                        // With flowSeed at its starting value 1, next is 6, even, so the integer
                        // limit action 3 is chosen rather than 2.
                        action = next % 2 != 0 ? 2 : 3;
                    }
                    break;
                case -770599694:
                    if (method.equals(decodeString("", false, new int[]{}).intern())) {
                        int next = flowSeed + 63;
                        flowState = next % 128;
                        action = next % 2 != 0 ? 1 : 0;
                    }
                    break;
                case -235079533:
                    if (method.equals(decodeString("", true, new int[]{}).intern())) {
                        flowSeed = (flowState + 101) % 128;
                        action = 10;
                    }
                    break;
                case -213689933:
                    // resolveOpacity(0, 0) returns 0 because both arguments are equal, giving a
                    // length of 23.
                    if (method.equals(decodeChars("", 23 - Drawable.resolveOpacity(0, 0)).intern())) {
                        action = 5;
                    }
                    break;
                case 94094958:
                    if (method.equals(decodeString("", true, new int[]{}).intern())) {
                        int next = flowSeed + 19;
                        flowState = next % 128;
                        // With flowSeed 1, next is 20, even, so action 15 (finish) is chosen; the
                        // odd result 28 has no case below and returns null.
                        action = next % 2 != 0 ? 28 : 15;
                    }
                    break;
                case 841006591:
                    // Trimmed length of an empty string is 0, so the length is 25.
                    if (method.equals(decodeChars("", 25 - TextUtils.getTrimmedLength("")).intern())) {
                        action = 8;
                    }
                    break;
                case 902024524: {
                    // complexToFloat(0) is 0.0, so the sign term below adds 0 and the length is
                    // 10.
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (method.equals(decodeChars("",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 10).intern())) {
                        int next = flowState + 113;
                        flowSeed = next % 128;
                        // With flowState at its starting 0, next is 113, odd, so action 13 binds a
                        // class; an even result gives 32, which has no case and returns null.
                        action = next % 2 != 0 ? 13 : 32;
                    }
                    break;
                }
                case 923334616:
                    if (method.equals(decodeChars("", (byte) KeyEvent.getModifierMetaStateMask() + 18).intern())) {
                        action = 14;
                    }
                    break;
                case 1080975014:
                    if (method.equals(decodeString("", false, new int[]{}).intern())) {
                        int next = flowState + 61;
                        flowSeed = next % 128;
                        action = next % 2 == 0 ? 36 : 9;
                    }
                    break;
                case 1083215325:
                    // indexOf on an empty string returns -1, so the decoded name is cut to 16
                    // characters.
                    if (method.equals(decodeChars("", TextUtils.indexOf("", '0') + 17).intern())) {
                        int next = flowState + 85;
                        flowSeed = next % 128;
                        action = next % 2 == 0 ? 69 : 11;
                    }
                    break;
                case 1202614773:
                    if (method.equals(decodeString("", true, new int[]{}).intern())) {
                        action = 2;
                    }
                    break;
                case 1689765750:
                    // The jump tap timeout is far below 65536, so shifting right by 16 yields 0
                    // and the length is 28.
                    if (method.equals(decodeChars("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 28).intern())) {
                        int seed = flowSeed;
                        int next = seed + 9;
                        flowState = next % 128;
                        action = next % 2 != 0 ? 2 : 4;
                        // Overwrites the flowState value written three lines above, so only seed +
                        // 33 survives this branch.
                        flowState = (seed + 33) % 128;
                    }
                    break;
                case 1766229249:
                    // Packed position 0 is not a child position, so getPackedPositionChild returns
                    // -1 and the length is 26.
                    if (method.equals(decodeChars("", 25 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        action = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (action) {
                case 0:
                    // Every setter case reads only the first argument, converted to the type that
                    // picks the overload.
                    this.result.factory.setFlag(getArg(arguments, 0, Integer.class).intValue());
                    // Returning the Builder lets the caller issue the next command on the same
                    // object.
                    return this;
                case 1:
                    this.result.factory.setDepth(getArg(arguments, 0, Integer.class).intValue());
                    return this;
                case 2:
                    // Cases 2 and 3 reach the same setter name with a boolean and an integer
                    // respectively; the earlier parity checks decide which one a name lands on.
                    this.result.factory.setLimit(getArg(arguments, 0, Boolean.class).booleanValue());
                    return this;
                case 3:
                    this.result.factory.setLimit(getArg(arguments, 0, Integer.class).intValue());
                    return this;
                case 4:
                    this.result.factory.setCapacity(getArg(arguments, 0, Integer.class).intValue());
                    return this;
                case 5:
                    this.result.factory.setCapacity(getArg(arguments, 0, Boolean.class).booleanValue());
                    return this;
                case 6:
                    this.result.factory.setWidth(getArg(arguments, 0, Integer.class).intValue());
                    return this;
                case 7:
                    this.result.factory.setDepth(getArg(arguments, 0, Boolean.class).booleanValue());
                    return this;
                case 8:
                    this.result.factory.setOffset(getArg(arguments, 0, Integer.class).intValue());
                    return this;
                case 9:
                    this.result.factory.setFlag(getArg(arguments, 0, Boolean.class).booleanValue());
                    return this;
                case 10:
                    this.result.factory.setWidth(getArg(arguments, 0, Boolean.class).booleanValue());
                    return this;
                case 11:
                    this.builder.bindCommand(getArg(arguments, 0, Class.class));
                    return this;
                case 12:
                    this.builder.bindFactory(getArg(arguments, 0, Class.class));
                    return this;
                case 13:
                    this.builder.bindClass(getArg(arguments, 0, Class.class));
                    return this;
                case 14:
                    // The same Value is registered with the manager builder and also applied as
                    // the factory depth, so both see one object.
                    Value value = getArg(arguments, 0, Value.class);
                    this.builder.bindValue(value);
                    this.result.factory.setDepth(value);
                    return this;
                case 15:
                    // The only action that completes construction; it returns the Chain instead of
                    // the Builder.
                    return this.finish();
                default:
                    // Unknown names and action numbers without a case (such as 28, 32, 36 and 69)
                    // end here with null.
                    return null;
            }
        }


        //region Decryption
        private static String decodeString(java.lang.String data, boolean _Reverse, int[] args) {
            // Copies len characters from keyTable starting at args[0], then optionally applies the
            // mask bytes, a left rotation by args[3], a reversal and a subtraction of args[2], in
            // that order; any thrown exception is passed on unchanged through rethrow.
            try {
                byte[] mask_b = (data != null) ? data.getBytes("") : null;
                // Held for the whole routine because CryptoState.index is shared static state used
                // as the loop counter.
                synchronized (CryptoState.lock) {
                    int keyId = args[0];
                    int len = args[1];
                    int seed = args[2];
                    int reverseLen = args[3];
                    char key2[] = keyTable;
                    char[] key = new char[len];
                    char[] dst = null;
                    System.arraycopy(key2, keyId, key, 0, len);
                    if (mask_b != null) {
                        dst = new char[len];
                        char prev = 0;
                        CryptoState.index = 0;
                        while (CryptoState.index < len) {
                            if (mask_b[CryptoState.index] == (byte) 1) {
                                // Each output character is twice the key character minus the
                                // previous output, plus one where the mask byte is 1, so
                                // characters depend on all earlier ones.
                                dst[CryptoState.index] = (char) ((((int) key[CryptoState.index]) << 1) + 1 - ((int) prev));
                            } else {
                                dst[CryptoState.index] = (char) ((((int) key[CryptoState.index]) << 1) - ((int) prev));
                            }
                            prev = dst[CryptoState.index]; ++CryptoState.index;
                        }
                        key = dst;
                    }
                    if (reverseLen > 0) {
                        dst = new char[len];
                        System.arraycopy(key, 0, dst, 0, len);
                        // Together with the next copy this rotates left by reverseLen, e.g. len 5
                        // and reverseLen 2 turn abcde into cdeab.
                        System.arraycopy(dst, 0, key, len - reverseLen, reverseLen);
                        System.arraycopy(dst, reverseLen, key, 0, len - reverseLen);
                    }
                    if (_Reverse) {
                        dst = new char[len];
                        CryptoState.index = 0;
                        while (CryptoState.index < len) {
                            dst[CryptoState.index] = key[len - CryptoState.index - 1];
                            ++CryptoState.index;
                        }
                        key = dst;
                    }
                    if (seed > 0) {
                        CryptoState.index = 0;
                        // Subtracts the same amount, args[2], from every character; with a seed of
                        // 0 or below this step is skipped.
                        while (CryptoState.index < len) { key[CryptoState.index] = (char) (((int) key[CryptoState.index]) - args[2]); ++CryptoState.index; }
                    }
                    return new String(key);
                }
            } catch (java.lang.Throwable _ex) { throw rethrow(_ex); }
        }

        private static String decodeChars(java.lang.String _data, int _len) {
            char data[] = (_data != null) ? _data.toCharArray() : null;
            // The lock guards CryptoContext.index, which is shared by every caller of this
            // routine.
            synchronized (CryptoContext.lock) {
                char plain[] = new char[data.length];
                int k0 = keyA;
                int k1 = keyB;
                int k2 = keyC;
                int k3 = keyD;
                CryptoContext.index = 0;
                char[] in = new char[2];
                // Characters are processed in pairs, reading index + 1, so the input length must
                // be even.
                while (CryptoContext.index < data.length) {
                    in[0] = data[CryptoContext.index];
                    in[1] = data[CryptoContext.index + 1];
                    int sum = 58224;
                    int i = 0;
                    // Sixteen rounds per pair, each undoing one mixing step with keyC and keyD for
                    // the second character and keyA and keyB for the first, while sum steps down
                    // by a fixed amount.
                    while (i < 16) {
                        in[1] -= in[0] + sum ^ (in[0] << 4) + k2 ^ (in[0] >>> 5) + k3;
                        in[0] -= in[1] + sum ^ (in[1] << 4) + k0 ^ (in[1] >>> 5) + k1;
                        sum -= 40503;
                        ++i;
                    }
                    plain[CryptoContext.index] = in[0];
                    plain[CryptoContext.index + 1] = in[1];
                    CryptoContext.index += 2;
                }
                // Only the first _len characters are returned, dropping padding added to make the
                // input length even.
                return new String(plain, 0, _len);
            }
        }

        /**
         * The unchecked cast to the type parameter lets a checked Throwable escape without being
         * declared; the return type lets callers write throw rethrow(...) so the compiler sees the
         * branch end.
         */
        private static <E extends Throwable> RuntimeException rethrow(Throwable cause) throws E {
            throw (E) cause;
        }
        //endregion

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
