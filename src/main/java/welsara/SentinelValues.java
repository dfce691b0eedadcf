package welsara;

public interface SentinelValues {
    public static final long unset = SentinelValues.createUnset();

    static long createUnset() {
        return -1L;
    }
}
