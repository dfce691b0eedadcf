package welsara;


import kotlin.jvm.internal.Intrinsics;
public final class UnsignedInts {
    public static final int compareUnsigned(int x, int y) {
        return Intrinsics.compare(x ^ 0x80000000, y ^ 0x80000000);
    }
}
