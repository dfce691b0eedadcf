/*
 * A ZIP extra field holding a Unicode entry path, identified by header ID 0x7075.
 */
package welsara;

public class UnicodePathExtraField extends UnicodeExtraField {
    public static final ZipShort TYPE = new ZipShort(0x7075);

    @Override
    public ZipShort getType() {
        return TYPE;
    }
}
