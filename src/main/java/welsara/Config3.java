package welsara;

public final class Config3 {
    private final int value;

    public Config3(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static int readValue(byte[] bytes, int offset) {
        return (int) ByteUtils.readLong(bytes, offset, 2);
    }
}
