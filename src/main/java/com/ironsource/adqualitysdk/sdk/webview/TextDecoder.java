/*
 * Specialises ComparisonEvaluator, built from two AdMatcher operands and a Config, with checks
 * that answer true when their inputs differ: a non-zero comparison, unequal strings, or distinct
 * references. getOperator supplies the operator's text, which a local block-decoding routine
 * computes from two constant ints. The static counters index and sState are stepped by the methods
 * modulo 128, and their parity selects a branch in some of them.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.view.ViewConfiguration;

public final class TextDecoder extends ComparisonEvaluator {

    private static int index = 0;
    private static int sState = 1;

    private static int[] sKey = {};

    public TextDecoder(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    final boolean isZero(int comparison) {
        int index_v8 = sState + 3;
        index = index_v8 % 128;
        if ((index_v8 % 2 != 0 ? 77 : 72) != 72) {
            int result;
            try {
                ((TextDecoder) null).superHashCode();
                result = comparison != 0 ? 46 : 40;
            } catch (Throwable th) {
                throw th;
            }
            if (result != 46) {
                return false;
            }
        } else if (comparison == 0) {
            return false;
        }
        int index_v9 = sState + 117;
        index = index_v9 % 128;
        int i = index_v9 % 2;
        return true;
    }

    @Override
    final boolean stringEquals(String first, String second) {
        int index_v9 = index + 69;
        sState = index_v9 % 128;
        int i1 = index_v9 % 2;
        // Equal strings give false and unequal strings give true. first must be non-null because
        // equals is called on it.
        if ((!first.equals(second) ? 0 : 1) != 0) {
            return false;
        }
        int current = index;
        int index_v10 = current + 65;
        sState = index_v10 % 128;
        int i = index_v10 % 2;
        int index_v11 = current + 1;
        sState = index_v11 % 128;
        int i2 = index_v11 % 2;
        return true;
    }

    @Override
    final boolean isSameReference(Object first, Object second) {
        int state = sState;
        int index_v12 = state + 9;
        index = index_v12 % 128;
        int i2 = index_v12 % 2;
        // Identity rather than equals() decides here, so two distinct objects that are equal in
        // value still give true.
        if ((first != second ? 94 : 45) != 45) {
            state += 3;
            index = state % 128;
            int i3 = state % 2;
            return true;
        }
        return false;
    }

    @Override
    public final String getOperator() {
        int index_v9 = sState + 15;
        index = index_v9 % 128;
        int i1 = index_v9 % 2;
        int[] iArr = {928352411, 978184991};
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the zoom-controls timeout plus one becomes the output length. A positive
        // timeout gives 1 + 1 = 2, so decode keeps only its first two chars.
        String str = decode(iArr, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1).intern();
        int i2 = index + 21;
        sState = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    // Decodes an obfuscated string constant stored as pairs of ints.
    private static String decode(int[] iArr, int i) {
        String str;
        // The halves and the loop index are shared BlockCipher statics, so the whole decode holds
        // BlockCipher.lock to keep concurrent calls from mixing that state.
        synchronized (BlockCipher.lock) {
            char[] cArr = new char[4];
            // Each pair of ints is one block that yields four chars, so the buffer holds twice as
            // many chars as there are ints.
            char[] cArr2 = new char[iArr.length << 1];
            // mix only receives this copy, so whatever it does to the array leaves sKey itself as
            // it was.
            int[] iArr2 = sKey.clone();
            for (BlockCipher.index = 0; BlockCipher.index < iArr.length; BlockCipher.index += 2) {
                // Each int is split into its high and low 16 bits as chars, and left and right are
                // rebuilt from those halves as full 32-bit words.
                cArr[0] = (char) (iArr[BlockCipher.index] >> 16);
                cArr[1] = (char) iArr[BlockCipher.index];
                cArr[2] = (char) (iArr[BlockCipher.index + 1] >> 16);
                cArr[3] = (char) iArr[BlockCipher.index + 1];
                BlockCipher.left = (cArr[0] << 16) + cArr[1];
                BlockCipher.right = (cArr[2] << 16) + cArr[3];
                BlockCipher.mix(iArr2);
                // Sixteen Feistel-style rounds run here. Each round XORs left with that round's
                // key word, XORs transform(left) into right, and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= iArr2[round];
                    int transform = BlockCipher.transform(BlockCipher.left);
                    BlockCipher.right = transform ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // Undoing the final swap and XORing key words 16 and 17 into right and left
                // finishes the block. The unsigned shifts then split it back into four chars.
                int temp2 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp2;
                BlockCipher.right ^= iArr2[16];
                BlockCipher.left ^= iArr2[17];
                int i2 = BlockCipher.left;
                int i3 = BlockCipher.right;
                cArr[0] = (char) (BlockCipher.left >>> 16);
                cArr[1] = (char) BlockCipher.left;
                cArr[2] = (char) (BlockCipher.right >>> 16);
                cArr[3] = (char) BlockCipher.right;
                BlockCipher.mix(iArr2);
                cArr2[BlockCipher.index << 1] = cArr[0];
                cArr2[(BlockCipher.index << 1) + 1] = cArr[1];
                cArr2[(BlockCipher.index << 1) + 2] = cArr[2];
                cArr2[(BlockCipher.index << 1) + 3] = cArr[3];
            }
            // Only the first i chars are kept, so block output past that length is dropped.
            str = new String(cArr2, 0, i);
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
