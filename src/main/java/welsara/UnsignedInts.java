package welsara;

public final class UnsignedInts {
    public static final int compareUnsigned(int x, int y) {
        return Intrinsics.a(x ^ 0x80000000, y ^ 0x80000000);
    }
}
