/*
 * A ZIP extra field holding a Unicode entry comment, identified by header ID 0x6375.
 */
package welsara;

public class UnicodeCommentExtraField extends UnicodeExtraField {
    public static final ZipShort TYPE = new ZipShort(0x6375);

    @Override
    public ZipShort getType() {
        return TYPE;
    }
}
