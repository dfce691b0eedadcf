package welsara;

/** Hash algorithm ids of the PKWARE strong-encryption extra fields (e.g. header id 0x0015). */
public enum AlgorithmKind {
    NONE(0), CRC32(1), MD5(0x8003), SHA1(0x8004), RIPEND160(0x8007), SHA256(0x800C), SHA384(0x800D), SHA512(0x800E);

    private final int code;

    AlgorithmKind(int code) {
        this.code = code;
    }

    /** The algorithm with this id, or null when the id is unknown. */
    public static AlgorithmKind fromCode(int code) {
        for (AlgorithmKind kind : values()) {
            if (kind.code == code) {
                return kind;
            }
        }
        return null;
    }
}
