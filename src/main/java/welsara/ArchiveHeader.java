/*
 * Parses a fixed-layout header byte array into times, an entry count, trimmed text fields and
 * integer flag words, reading each field at its own fixed offset. Both times are the raw integer
 * multiplied by 1000. The getters expose only the subject, the comment, the limit and one
 * attribute bit. Equality and hashing look only at the create time, the comment and the subject.
 */
package welsara;

import java.nio.charset.CharacterCodingException;

public class ArchiveHeader {
    private long createTime;
    private long modifyTime;
    private int entryCount;
    private String volumeLabel;
    private int version;
    private String title;
    private String subject;
    private String comment;
    private int attributes;
    private int category;
    private int limit;

    /**
     * The array must reach past offset 896, the furthest field read. Text fields take 16 bytes at
     * offset 676 or 64 bytes at offsets 696, 760 and 824, and each is trimmed. A
     * CharacterCodingException from the decoder propagates to the caller.
     */
    ArchiveHeader(byte[] bytes, TextDecoder decoder) throws CharacterCodingException {
        // The 1000L literal makes the multiply long, so a raw value of 2000000000 gives
        // 2000000000000 instead of wrapping around as an int product would.
        this.createTime = 1000L * HeaderReader.readInt(bytes, 4);
        this.modifyTime = 1000L * HeaderReader.readInt(bytes, 8);
        this.entryCount = HeaderReader.readInt(bytes, 12);
        this.volumeLabel = HeaderReader.decodeString(decoder, bytes, 676, 16).trim();
        this.version = HeaderReader.readInt(bytes, 692);
        this.title = HeaderReader.decodeString(decoder, bytes, 696, 64).trim();
        this.subject = HeaderReader.decodeString(decoder, bytes, 760, 64).trim();
        this.comment = HeaderReader.decodeString(decoder, bytes, 824, 64).trim();
        this.attributes = HeaderReader.readInt(bytes, 888);
        this.category = HeaderReader.readInt(bytes, 892);
        this.limit = HeaderReader.readInt(bytes, 896);

    }

    public String getSubject() {
        return this.subject;
    }

    public String getComment() {
        return this.comment;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean isHidden() {

        // Tests bit 7: attributes 129 gives 129 & 128 = 128, so the header is hidden; attributes
        // 127 gives 0, so it is not.
        return (this.attributes & 128) == 128;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        if (this.volumeLabel != null) {
            hash = this.volumeLabel.hashCode();
        }

        // Each later non-null comment or subject assignment replaces the running value instead of
        // combining with it. When the subject is set, the result depends on the subject alone.
        hash = (int) ((long) hash + 31L * this.createTime);
        if (this.comment != null) {
            hash = 31 * this.comment.hashCode() + 17;
        }

        if (this.subject != null) {
            hash = 31 * this.subject.hashCode() + 17;
        }

        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other.getClass().equals(this.getClass())) {
            ArchiveHeader header = (ArchiveHeader) other;
            if (this.createTime != header.createTime) {
                return false;
            } else if (this.getComment() != null && this.getComment().equals(header.getComment())) {
                if (this.getSubject() == null || !this.getSubject().equals(header.getSubject())) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
