/*
 * Holds a zip entry's general-purpose flags as four booleans, alongside the bit masks for the flag
 * word. Equality and hashing compare exactly those four booleans.
 */
package welsara;

public final class GeneralPurposeFlags implements Cloneable {
    private static final int ENCRYPTED_FLAG;
    private static final int COMPRESSION_FLAG_1;
    private static final int COMPRESSION_FLAG_2;
    private static final int DATA_DESCRIPTOR_FLAG;
    private static final int STRONG_ENCRYPTION_FLAG;
    public static final int UTF8_FLAG;
    private boolean encrypted = false;
    private boolean utf8 = false;
    private boolean dataDescriptor = false;
    private boolean strongEncryption = false;

    static {


        // Masks: 2048 is bit 11, 64 bit 6, 8 bit 3, 4 bit 2, 2 bit 1 and 1 bit 0.
        UTF8_FLAG = 2048;
        STRONG_ENCRYPTION_FLAG = 64;
        DATA_DESCRIPTOR_FLAG = 8;
        COMPRESSION_FLAG_2 = 4;
        COMPRESSION_FLAG_1 = 2;
        ENCRYPTED_FLAG = 1;
    }

    public boolean isUtf8() {
        return this.utf8;
    }

    public boolean hasDataDescriptor() {
        return this.dataDescriptor;
    }

    @Override
    public int hashCode() {
        // Weights the booleans through nested multiplies. With only utf8 set the result is 3 * (0
        // + 1) = 3. With only dataDescriptor set it is 3 * 7 * 13 * 17 = 4641.
        return 3 * (7 * (13 * (17 * (this.dataDescriptor ? 1 : 0) + (this.strongEncryption ? 1 : 0)) + (this.encrypted ? 1 : 0)) + (this.utf8 ? 1 : 0));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GeneralPurposeFlags)) {
            return false;
        } else {
            GeneralPurposeFlags flags = (GeneralPurposeFlags) other;
            return flags.dataDescriptor == this.dataDescriptor && flags.strongEncryption == this.strongEncryption && flags.encrypted == this.encrypted && flags.utf8 == this.utf8;
        }
    }

    @Override
    public Object clone() {
        try {
            // Every field is a primitive boolean, so Object.clone's field copy yields an
            // independent instance. The catch cannot be reached because the class implements
            // Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("GeneralPurposeBit is not Cloneable?", e);
        }
    }
}
