package welsara;

import org.jetbrains.annotations.Nullable;

class NullsFirstComparison
{
    public static final int compare(@Nullable Comparable left, @Nullable Comparable right) {
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        return left.compareTo(right);
    }
    
    private static String[] strings;
    
    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", 808458078), StringDecoder.decode("", -375670108), StringDecoder.decode("", -298661386), StringDecoder.decode("", -727104958), StringDecoder.decode("", -429947092), StringDecoder.decode("", -1376785410), StringDecoder.decode("", 1957344393), StringDecoder.decode("", -742397682), StringDecoder.decode("", 1001548942), StringDecoder.decode("", 398048799), StringDecoder.decode("", 1063067112), StringDecoder.decode("", 2110306377), StringDecoder.decode("", -1410395677), StringDecoder.decode("", -648205714), StringDecoder.decode("", 633077179), StringDecoder.decode("", 1243332604), StringDecoder.decode("", -972266132), StringDecoder.decode("", -1174506694), StringDecoder.decode("", -818275302), StringDecoder.decode("", -880058413), StringDecoder.decode("", -899180735), StringDecoder.decode("", -16706700), StringDecoder.decode("", 1903425686), StringDecoder.decode("", -1701630323), StringDecoder.decode("", -1883520561), StringDecoder.decode("", 132056787), StringDecoder.decode("", -25201943), StringDecoder.decode("", 2048270321), StringDecoder.decode("", 510407418), StringDecoder.decode("", 882840715), StringDecoder.decode("", 291768888), StringDecoder.decode("", -1934742442), StringDecoder.decode("", -261958138), StringDecoder.decode("", -830105537), StringDecoder.decode("", -1937851815), StringDecoder.decode("", 1320603775) };
    }
    
    static {
        initStrings();
    }
}
