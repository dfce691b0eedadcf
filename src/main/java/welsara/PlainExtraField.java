/*
 * Extra field with header id 25 that keeps the base class storage unchanged.
 */
package welsara;

public class PlainExtraField extends ExtraFieldBase {
    public PlainExtraField() {
        super(new ZipShort(25));
    }
}
