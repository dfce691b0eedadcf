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
    public static final Messages3 ADDRESS_NOT_FOUND = new Messages3(1);
    public static final Messages3 ADMIN_PREFIX = new Messages3(2);
    public static final Messages3 ALREADY_CONNECTED = new Messages3(3);
    public static final Messages3 ALT_LINKED = new Messages3(4);
    public static final Messages3 CHECK_FOOTER = new Messages3(5);
    public static final Messages3 COMMAND_FAILED = new Messages3(6);
    public static final Messages3 CONSOLE_ONLY = new Messages3(7);
    public static final Messages3 COUNT_RESULT = new Messages3(8);
    public static final Messages3 DATABASE_UNAVAILABLE = new Messages3(9);
    public static final Messages3 DATE_PATTERN = new Messages3(10);
    public static final Messages3 DB_ERROR = new Messages3(11);
    public static final Messages3 DEFAULT_REASON = new Messages3(12);
    public static final Messages3 DEFAULT_SUFFIX = new Messages3(13);
    public static final Messages3 DENIED = new Messages3(14);
    public static final Messages3 DISABLED_TEXT = new Messages3(15);
    public static final Messages3 DURATION_TEMPLATE = new Messages3(16);
    public static final Messages3 EMPTY_RECORD = new Messages3(17);
    public static final Messages3 ENABLED_TEXT = new Messages3(18);
    public static final Messages3 ENTRY_LINE = new Messages3(19);
    public static final Messages3 ERROR = new Messages3(20);
    public static final Messages3 ERROR_DETAILS = new Messages3(21);
    public static final Messages3 EXPORT_ERROR = new Messages3(22);
    public static final Messages3 FORBIDDEN = new Messages3(23);
    public static final Messages3 FOUND_HEADER = new Messages3(24);
    public static final Messages3 HOOK_LINE = new Messages3(25);
    public static final Messages3 HOOK_TITLE = new Messages3(26);
    public static final Messages3 IMPORT_CONNECTING = new Messages3(27);
    public static final Messages3 IMPORT_FAILED = new Messages3(28);
    public static final Messages3 IMPORT_SUMMARY = new Messages3(29);
    public static final Messages3 IMPORT_UNSUPPORTED = new Messages3(30);
    public static final Messages3 IMPORT_USAGE = new Messages3(31);
    public static final Messages3 INVALID_AMOUNT = new Messages3(32);
    public static final Messages3 INVALID_DURATION = new Messages3(33);
    public static final Messages3 IP_LINKED = new Messages3(34);
    public static final Messages3 LIST_ENTRY = new Messages3(35);
    public static final Messages3 LIST_HEADER = new Messages3(36);
    public static final Messages3 LIST_LABEL = new Messages3(37);
    public static final Messages3 LOOKUP_DESCRIPTION = new Messages3(38);
    public static final Messages3 MATCH_COUNT = new Messages3(39);
    public static final Messages3 MIGRATED_ENTRIES = new Messages3(40);
    public static final Messages3 MIGRATE_DONE = new Messages3(41);
    public static final Messages3 MIGRATE_SKIPPED = new Messages3(42);
    public static final Messages3 MIGRATE_START = new Messages3(43);
    public static final Messages3 MUTE_MESSAGE = new Messages3(44);
    public static final Messages3 MUTE_PERMISSION = new Messages3(45);
    public static final Messages3 NAME_TEMPLATE = new Messages3(46);
    public static final Messages3 NEVER = new Messages3(47);
    public static final Messages3 NOT_CONNECTED = new Messages3(48);
    public static final Messages3 NOT_FOUND = new Messages3(49);
    public static final Messages3 NOT_FOUND_HEADER = new Messages3(50);
    public static final Messages3 NOT_PERMITTED = new Messages3(51);
    public static final Messages3 NOT_PLAYER = new Messages3(52);
    public static final Messages3 NOT_READY = new Messages3(53);
    public static final Messages3 NO_ARGUMENTS = new Messages3(54);
    public static final Messages3 NO_COMMAND_TEXT = new Messages3(55);
    public static final Messages3 NO_ENTRIES_FOUND = new Messages3(56);
    public static final Messages3 NO_REASON = new Messages3(57);
    public static final Messages3 NO_RECORD_LINE = new Messages3(58);
    public static final Messages3 NO_UUID = new Messages3(59);
    public static final Messages3 PERMANENT = new Messages3(60);
    public static final Messages3 PERMANENT_PUNISHMENT = new Messages3(61);
    public static final Messages3 PLAYER_NOT_FOUND = new Messages3(62);
    public static final Messages3 PUNISH_MESSAGE = new Messages3(63);
    public static final Messages3 PUNISH_PERMISSION = new Messages3(64);
    public static final Messages3 PURGE_DURATION = new Messages3(65);
    public static final Messages3 REASON_TEMPLATE = new Messages3(66);
    public static final Messages3 RELOAD_FAILED = new Messages3(67);
    public static final Messages3 RELOAD_SUCCESS = new Messages3(68);
    public static final Messages3 SERVER_NOT_SET = new Messages3(69);
    public static final Messages3 SETUP_NOTICE = new Messages3(70);
    public static final Messages3 SILENT_NOTICE = new Messages3(71);
    public static final Messages3 STORAGE_MISSING = new Messages3(72);
    public static final Messages3 STORAGE_NOT_SET = new Messages3(73);
    public static final Messages3 SYNC_DESCRIPTION = new Messages3(74);
    public static final Messages3 SYNC_INFO = new Messages3(75);
    public static final Messages3 TEMPORARY = new Messages3(76);
    public static final Messages3 TEMPORARY_PUNISHMENT = new Messages3(77);
    public static final Messages3 UNKNOWN_COMMAND = new Messages3(78);
    public static final Messages3 UPDATE_SUCCESS = new Messages3(79);
    public static final Messages3 VERBOSE_PREFIX = new Messages3(80);
    public static final Messages3 WARN_MESSAGE = new Messages3(81);
    public static final Messages3 WARN_PERMISSION = new Messages3(82);
    public static final Messages3 featureDisabled = new Messages3(83);
    public static final Messages3 historyEmpty = new Messages3(84);
    public static final Messages3 historyEntry = new Messages3(85);
    public static final Messages3 historyHeader = new Messages3(86);
    public static final Messages3 listEntry = new Messages3(87);
    public static final Messages3 listHeader = new Messages3(88);
    public static final Messages3 lookupError = new Messages3(89);
    public static final Messages3 lookupErrorFor = new Messages3(90);
    public static final Messages3 lookupFormat = new Messages3(91);
    public static final Messages3 joinNotice = new Messages3(92);

    private final int index;

    private Messages3(int index) {
        this.index = index;
    }

    /**
     * The text with its {@code &}-colour codes turned into {@code §} codes; with {@code hex}, also its
     * {@code #RRGGBB} and {@code &#RRGGBB} colours ({@link Cipher#INSTANCE}).
     */
    public static String translate(CharSequence text, boolean hex) {
        char[] chars = (hex ? Cipher.INSTANCE.translate(text.toString()) : text.toString()).toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == '&' && COLOR_CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    /** Same as {@link #translate(CharSequence, boolean)}. */
    public static String format(CharSequence text, boolean hex) {
        return translate(text, hex);
    }

    /** Same as {@link #translate(CharSequence, boolean)}. */
    public static String wrap(CharSequence text, boolean hex) {
        return translate(text, hex);
    }

    private static final String COLOR_CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    /** The text with each {@code placeholder} replaced by the value. */
    public String replace(String placeholder, Object value) {
        return toString().replace(placeholder, String.valueOf(value));
    }

    /** Same as {@link #replace(String, Object)}. */
    public String format(String placeholder, Object value) {
        return replace(placeholder, value);
    }

    /** Same as {@link #replace(String, Object)}. */
    public String resolve(String placeholder, Object value) {
        return replace(placeholder, value);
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
