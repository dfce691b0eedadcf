package welsara;

/**
 * The catalogue of the plug-in's messages. Each message is a hidden string of this class's table;
 * {@link #toString()} gives its text.
 */
public final class Messages3 implements CharSequence {

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -1530594882),
                StringDecoder.decode("", -732335679),
                StringDecoder.decode("", 237462766),
                StringDecoder.decode("", -1053077930),
                StringDecoder.decode("", -1051333279),
                StringDecoder.decode("", -21601146),
                StringDecoder.decode("", -2033889737),
                StringDecoder.decode("", 926603046),
                StringDecoder.decode("", -930369550),
                StringDecoder.decode("", -568161939),
                StringDecoder.decode("", 1338891516),
                StringDecoder.decode("", 197712923),
                StringDecoder.decode("", -13019407),
                StringDecoder.decode("", 1504073418),
                StringDecoder.decode("", 1115299068),
                StringDecoder.decode("", -1089927340),
                StringDecoder.decode("", -547670706),
                StringDecoder.decode("", -1867449669),
                StringDecoder.decode("", -3006410),
                StringDecoder.decode("", 1231536108),
                StringDecoder.decode("", 836118934),
                StringDecoder.decode("", -733810638),
                StringDecoder.decode("", 1538585931),
                StringDecoder.decode("", 967298560),
                StringDecoder.decode("", -1736714043),
                StringDecoder.decode("", 1489927975),
                StringDecoder.decode("", -1794278421),
                StringDecoder.decode("", -1191787395),
                StringDecoder.decode("", -2034710672),
                StringDecoder.decode("", 301007755),
                StringDecoder.decode("", 1597238444),
                StringDecoder.decode("", 749095835),
                StringDecoder.decode("", 135161754),
                StringDecoder.decode("", -155321207),
                StringDecoder.decode("", 64735734),
                StringDecoder.decode("", 2140808806),
                StringDecoder.decode("", 1083757485),
                StringDecoder.decode("", -89462234),
                StringDecoder.decode("", -325803654),
                StringDecoder.decode("", -1341198794),
                StringDecoder.decode("", 2137565622),
                StringDecoder.decode("", 907811798),
                StringDecoder.decode("", 808055250),
                StringDecoder.decode("", 158961151),
                StringDecoder.decode("", 1961829682),
                StringDecoder.decode("", -175192764),
                StringDecoder.decode("", 1701280818),
                StringDecoder.decode("", 158116368),
                StringDecoder.decode("", 1825039405),
                StringDecoder.decode("", -344026162),
                StringDecoder.decode("", -160901015),
                StringDecoder.decode("", 1987841692),
                StringDecoder.decode("", 578117224),
                StringDecoder.decode("", -1984773228),
                StringDecoder.decode("", -104026790),
                StringDecoder.decode("", 1615655295),
                StringDecoder.decode("", 209211722),
                StringDecoder.decode("", -461717583),
                StringDecoder.decode("", -1935356685),
                StringDecoder.decode("", -156761460),
                StringDecoder.decode("", 1444166570),
                StringDecoder.decode("", -2088256399),
                StringDecoder.decode("", -1114366498),
                StringDecoder.decode("", -1343663314),
                StringDecoder.decode("", -1008104968),
                StringDecoder.decode("", -1445214491),
                StringDecoder.decode("", 1145059258),
                StringDecoder.decode("", 1919696366),
                StringDecoder.decode("", -367919268),
                StringDecoder.decode("", -979513288),
                StringDecoder.decode("", 1642650584),
                StringDecoder.decode("", 813150102),
                StringDecoder.decode("", -696088595),
                StringDecoder.decode("", -256987150),
                StringDecoder.decode("", 1147109534),
                StringDecoder.decode("", 1675165094),
                StringDecoder.decode("", 1693430463),
                StringDecoder.decode("", 1778305000),
                StringDecoder.decode("", 277811878),
                StringDecoder.decode("", 1012556446),
                StringDecoder.decode("", -1960426952),
                StringDecoder.decode("", -1878366241),
                StringDecoder.decode("", 766280912),
                StringDecoder.decode("", -519128545),
                StringDecoder.decode("", 1716114482),
                StringDecoder.decode("", 497631016),
                StringDecoder.decode("", 13194224),
                StringDecoder.decode("", 747161491),
                StringDecoder.decode("", 339887407),
                StringDecoder.decode("", -91316640),
                StringDecoder.decode("", 1587427089),
                StringDecoder.decode("", 1546131690),
                StringDecoder.decode("", 639028624),
                StringDecoder.decode("", -711027381),
                StringDecoder.decode("", 1948683669),
                StringDecoder.decode("", -978691678),
                StringDecoder.decode("", -1706968860),
                StringDecoder.decode("", -766684152),
                StringDecoder.decode("", -1019355072),
                StringDecoder.decode("", -1096332672),
                StringDecoder.decode("", 569140707),
                StringDecoder.decode("", -1130349191),
                StringDecoder.decode("", 506317265),
                StringDecoder.decode("", -650619608),
                StringDecoder.decode("", -1322648797)
        };
    }

    private static String[] strings;

    public static final Messages3 NO_PERMISSION = new Messages3(0);

    private final int index;

    private Messages3(int index) {
        this.index = index;
    }

    @Override
    public int length() {
        return toString().length();
    }

    @Override
    public char charAt(int position) {
        return toString().charAt(position);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public String toString() {
        return strings[index];
    }
}
