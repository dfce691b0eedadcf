package welsara;

public final class ZipShort {
    private final int value;

    public ZipShort(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static int readValue(byte[] bytes, int offset) {
        return (int) ByteUtils.readLong(bytes, offset, 2);
    }
}
