/*
 * Multiplies two numbers using Double, Long or int arithmetic and returns its operator symbol,
 * which it decrypts from two packed ints. calculate uses double when either operand is a Double,
 * long when either is a Long, and int otherwise. decodeBlocks works on a clone of keyTable. It
 * shares BlockCipher's static left, right and cursor fields with other decoders and touches them
 * only while holding BlockCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.view.Gravity;

public final class MultiplicationOps extends ArithmeticExpression {
    private static int flowStep = 1;
    private static int flowCounter;
    // 18-word key schedule used by decodeBlocks
    private static int[] keyTable = new int[18];

    public MultiplicationOps(AdMatcher left, AdMatcher right, Config config) {
        super(left, right, config);
    }

    @Override
    public final Number calculate(Number first, Number second) {
        int i = flowStep + 111;
        flowCounter = i % 128;
        doubleResult: {
            if (i % 2 != 0) {
                boolean z = first instanceof Double;
                try {
                    ((MultiplicationOps) null).baseHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (z) {
                    break doubleResult;
                }
            } else if (first instanceof Double) {
                break doubleResult;
            }
            // This point is reached only when neither operand is a Double.
            if (!(second instanceof Double)) {
                if ((!(first instanceof Long) ? 39 : 15) != 39 || (second instanceof Long ? 29 : 88) == 29) {
                    // If either operand is a Long, both are widened; for example, Integer 6 times
                    // Long 7 gives Long 42.
                    return first.longValue() * second.longValue();
                }
                // Both operands take the int path here, so the product wraps on overflow; for
                // example, 65536 * 65536 gives 0.
                return first.intValue() * second.intValue();
            }
        }
        // Any Double operand ends here; for example, Integer 3 times Double 0.5 gives Double 1.5.
        Double d = first.doubleValue() * second.doubleValue();
        int i1 = flowCounter + 27;
        flowStep = i1 % 128;
        int i2 = i1 % 2;
        return d;
    }

    @Override
    public final String getOperator() {
        int i = flowStep + 25;
        flowCounter = i % 128;
        int i1 = i % 2;
        // Two ints form one 64-bit block, so at most four chars come back, and the second argument
        // sets how many of them are kept.
        String s = decodeBlocks(new int[]{-1820497046, 869212269}, 1 - Gravity.getAbsoluteGravity(0, 0)).intern();
        int i2 = flowCounter + 69;
        flowStep = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    // Decrypts pairs of ints with a 16-round Feistel cipher and returns the first i characters.
    private static String decodeBlocks(int[] iArr, int i) {
        String s;
        synchronized (BlockCipher.lock) {
            char[] cArr = new char[4];
            char[] cArr1 = new char[iArr.length << 1];
            int[] keys = keyTable.clone();
            BlockCipher.cursor = 0;
            while (BlockCipher.cursor < iArr.length) {
                // Each int is split into its high and low 16-bit chars and then rejoined, giving
                // the left and right halves of the block.
                cArr[0] = (char) (iArr[BlockCipher.cursor] >> 16);
                cArr[1] = (char) iArr[BlockCipher.cursor];
                cArr[2] = (char) (iArr[BlockCipher.cursor + 1] >> 16);
                cArr[3] = (char) iArr[BlockCipher.cursor + 1];
                BlockCipher.left = (cArr[0] << 16) + cArr[1];
                BlockCipher.right = (cArr[2] << 16) + cArr[3];
                BlockCipher.keySchedule(keys);
                for (int i1 = 0; i1 < 16; i1++) {
                    // Round k XORs keys[k] into the left half, then mixes roundFunction of that
                    // value into the right half before the halves swap. keys[16] and keys[17]
                    // whiten the output after the loop.
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= keys[i1]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ keys[16];
                BlockCipher.left ^= keys[17];
                int finalLeft = BlockCipher.left;
                int finalRight = BlockCipher.right;
                cArr[0] = (char) (BlockCipher.left >>> 16);
                cArr[1] = (char) BlockCipher.left;
                cArr[2] = (char) (BlockCipher.right >>> 16);
                cArr[3] = (char) BlockCipher.right;
                BlockCipher.keySchedule(keys);
                // cursor advances by two ints per block, and each int yields two chars, so ints c
                // and c+1 fill output chars 2c through 2c+3.
                cArr1[BlockCipher.cursor << 1] = cArr[0];
                cArr1[(BlockCipher.cursor << 1) + 1] = cArr[1];
                cArr1[(BlockCipher.cursor << 1) + 2] = cArr[2];
                cArr1[(BlockCipher.cursor << 1) + 3] = cArr[3];
                BlockCipher.cursor += 2;
            }
            // This throws if i is greater than twice the input length.
            s = new String(cArr1, 0, i);
        }
        return s;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
