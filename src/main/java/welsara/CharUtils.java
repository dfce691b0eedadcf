package welsara;

class CharUtils {
    private static String[] strings;

    static {
        initStrings();
    }

    public static final boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final int digitOf(char c, int radix) {
        return Character.digit((int) c, radix);
    }

    public static final int checkRadix(int radix) {
        if (2 <= radix ? radix < 37 : false) {
            return radix;
        }
        throw new IllegalArgumentException(strings[10] + radix + strings[11] + new NumberRange(2, 36));
    }

    private static final void initStrings() {
        strings = new String[]{StringCodec.decode("", -63916493), StringCodec.decode("", -2077218358), StringCodec.decode("", 144395507), StringCodec.decode("", 645131371), StringCodec.decode("", -138560565), StringCodec.decode("", 2147469211), StringCodec.decode("", -960737072), StringCodec.decode("", 1666025087), StringCodec.decode("", -1748361902), StringCodec.decode("", 1484690792), StringCodec.decode("", -714560898), StringCodec.decode("", 738579418)};
    }
}
