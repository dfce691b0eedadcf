package welsara;

/** Zip compression method ids. */
public enum ZipMethod {
    UNSHRINKING(1), IMPLODING(6), ENHANCED_DEFLATED(9), BZIP2(12);

    private final int code;

    ZipMethod(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /** The method with this id, or null when the id is unknown. */
    public static ZipMethod fromCode(int code) {
        for (ZipMethod type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
