package welsara;

public abstract class UnicodeExtraField {
    public abstract ZipShort getType();
}
