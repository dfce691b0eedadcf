/*
 * Extra field with header id 20 that keeps the base class storage unchanged.
 */
package welsara;

public class RawExtraField extends ExtraFieldBase {
    public RawExtraField() {
        super(new ZipShort(20));
    }
}
