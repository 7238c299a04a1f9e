/*
 * Base class for two-operand matcher nodes: it keeps the left and right children set at
 * construction, hands them to subclasses through getLeft and getRight, and derives toString,
 * equals and hashCode from them. Subclasses supply getOperator, which toString prints between the
 * children with decoded text on each side. equals and hashCode treat a null child as matching only
 * another null child, so the two stay consistent whenever the children's own equals and hashCode
 * are.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.text.TextUtils;
import android.view.View;

public abstract class BinaryExpression extends AdMatcher {
    private static int flowState;
    private static int flowKey = 1;
    private static int[] cipherKey = {};
    /**
     * Child matchers, assigned only by the constructor and never reassigned in this class.
     */
    private AdMatcher left;
    private AdMatcher right;

    public BinaryExpression(AdMatcher left, AdMatcher right, Config config) {
        super(config);
        this.left = left;
        this.right = right;
    }

    /**
     * Returns the stored left child reference itself, not a copy.
     */
    public final AdMatcher getLeft() {
        int key = flowKey;
        int next = key + 61;
        flowState = next % 128;
        int parity = next % 2;
        AdMatcher result = left;
        int next2 = key + 1;
        flowState = next2 % 128;
        if ((next2 % 2 != 0 ? 82 : 57) != 82) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final AdMatcher getRight() {
        int next = flowState + 125;
        flowKey = next % 128;
        AdMatcher result;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            result = this.right;
        } else {
            result = this.right;
            try {
                int zero = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // StringBuilder.append(Object) writes "null" for a missing child, so a node with a null
        // side still prints. The same encoded int pair is decoded on both sides, so the operator
        // is framed by identical text.
        String text = new StringBuilder().append(left)
                .append(decrypt(new int[]{-2033575645, -1170652665}, View.resolveSize(0, 0) + 1).intern()).append(getOperator())
                .append(decrypt(new int[]{-2033575645, -1170652665}, 1 - TextUtils.getCapsMode("", 0, 0)).intern())
                .append(right).toString();
        int next = flowState + 79;
        flowKey = next % 128;
        if ((next % 2 == 0 ? 37 : 0) != 0) {
            try {
                ((BinaryExpression) null).superHashCode();
                return text;
            } catch (Throwable e) {
                throw e;
            }
        }
        return text;
    }

    @Override
    public boolean equals(Object o) {
        int next = flowKey + 93;
        flowState = next % 128;
        int parity = next % 2;
        if (this == o) {
            return true;
        }
        // Requires the exact runtime class, so two different subclasses with equal children never
        // compare equal.
        if ((o != null ? 37 : 98) != 37 || (getClass() != o.getClass() ? 0 : 1) != 1) {
            return false;
        }
        BinaryExpression other = (BinaryExpression) o;
        AdMatcher leftValue = left;
        // Null-safe comparison of the left children: two nulls match, but one null against a
        // non-null does not.
        if ((leftValue != null ? 0 : 1) != 0 ? other.left != null : !leftValue.equals(other.left)) {
            int next2 = flowKey + 75;
            flowState = next2 % 128;
            int parity2 = next2 % 2;
            return false;
        }
        // Right children are compared the same way, and that comparison alone decides the result.
        AdMatcher rightValue = this.right;
        if (rightValue != null) {
            int next2 = flowState + 101;
            flowKey = next2 % 128;
            int parity2 = next2 % 2;
            return rightValue.equals(other.right);
        }
        return other.right == null;
    }

    @Override
    public int hashCode() {
        int next = flowKey + 5;
        flowState = next % 128;
        int parity = next % 2;
        int rightHash = 0;
        int leftHash;
        if ((parity != 0 ? 0 : 1) != 0) {
            if (left == null) {
                leftHash = 0;
            } else {
                leftHash = left.hashCode();
            }
        } else {
            AdMatcher leftValue = left;
            int marker;
            try {
                ((BinaryExpression) null).superHashCode();
                marker = leftValue != null ? 76 : 83;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 83) {
                leftHash = 0;
            } else {
                leftHash = left.hashCode();
            }
        }
        // Combines the child hashes with a multiplier of 31, with null children hashing to 0. For
        // example, leftHash 2 and rightHash 5 give 67, and overflow simply wraps.
        int result = leftHash * 31;
        AdMatcher rightValue = this.right;
        if (rightValue != null) {
            int next2 = flowState + 113;
            flowKey = next2 % 128;
            if ((next2 % 2 == 0 ? 12 : 76) != 76) {
                rightHash = rightValue.hashCode();
                try {
                    int zero = 57 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                rightHash = rightValue.hashCode();
            }
        }
        return result + rightHash;
    }

    // Decodes an obfuscated string constant with a 16-round Feistel block cipher.
    private static String decrypt(int[] data, int length) {
        String result;
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int expands into two chars, high 16 bits first, so output has twice as many
            // slots as data has ints.
            char[] output = new char[data.length << 1];
            // Cloning means reverseKey, called before and after each block, reorders only the
            // copy, and cipherKey keeps its stored order.
            int[] key = cipherKey.clone();
            BlockCipher.index = 0;
            // Ints are taken two at a time as the left and right halves of one block, so data
            // needs an even length.
            while (BlockCipher.index < data.length) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.reverseKey(key);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with key entries 0 through 15 in turn, feeds
                    // it through roundFunction into the right half, then swaps the halves.
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= key[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // The extra swap cancels the last round's swap before key entries 16 and 17 are
                // XORed into the halves.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ key[16];
                BlockCipher.left ^= key[17];
                int finalLeft = BlockCipher.left;
                int finalRight = BlockCipher.right;
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.reverseKey(key);
                output[BlockCipher.index << 1] = block[0];
                output[(BlockCipher.index << 1) + 1] = block[1];
                output[(BlockCipher.index << 1) + 2] = block[2];
                output[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // Only the first length chars are kept, dropping any trailing chars of the last block.
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * Text that toString places between the two children.
     */
    public abstract String getOperator();

    /**
     * Calls the inherited hashCode, bypassing this class's child-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
