/*
 * Compares ints as unsigned by flipping the sign bit, so -1 (0xFFFFFFFF) ranks above 1.
 */
package welsara;


import kotlin.jvm.internal.Intrinsics;
public final class UnsignedInts {
    public static final int compareUnsigned(int x, int y) {
        return Intrinsics.compare(x ^ Integer.MIN_VALUE, y ^ Integer.MIN_VALUE);
    }
}
