/*
 * Each constant stores only an index into a shared static string table, and every text lookup
 * reads that table at call time, so the constants carry no text of their own. The table is built
 * once by the static block when the class loads. Because Lang is a CharSequence, a constant can be
 * passed wherever text is expected, with length, charAt and subSequence all going through
 * toString. The static translate turns ampersand colour codes into section-sign codes, and replace
 * fills one placeholder in a message.
 */
package welsara;

/**
 * The catalogue of the plug-in's messages. Each message is a hidden string of this class's table;
 * {@link #toString()} gives its text.
 */
public final class Lang implements CharSequence {

    static {
        // Static initializers run in textual order, so this call fills the table when the class
        // loads, before any constant's text can be read.
        initStrings();
    }

    private static final void initStrings() {
        // Position in this array is the message's index. The constants below refer to entries by
        // number, so inserting or removing an entry shifts every later message onto the wrong
        // constant.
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

    /**
     * This field has no initializer, and that matters: static initializers run in textual order,
     * so an initializer here such as = null would run after the static block above and erase the
     * table it built.
     */
    private static String[] strings;

    /**
     * Each constant's argument must stay within the table's bounds. An index past its end still
     * lets the constant be created, but makes every later toString on it throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final Lang NO_PERMISSION = new Lang(0);
    public static final Lang ADDRESS_NOT_FOUND = new Lang(1);
    public static final Lang ADMIN_PREFIX = new Lang(2);
    public static final Lang ALREADY_CONNECTED = new Lang(3);
    public static final Lang ALT_LINKED = new Lang(4);
    public static final Lang CHECK_FOOTER = new Lang(5);
    public static final Lang COMMAND_FAILED = new Lang(6);
    public static final Lang CONSOLE_ONLY = new Lang(7);
    public static final Lang COUNT_RESULT = new Lang(8);
    public static final Lang DATABASE_UNAVAILABLE = new Lang(9);
    public static final Lang DATE_PATTERN = new Lang(10);
    public static final Lang DB_ERROR = new Lang(11);
    public static final Lang DEFAULT_REASON = new Lang(12);
    public static final Lang DEFAULT_SUFFIX = new Lang(13);
    public static final Lang DENIED = new Lang(14);
    public static final Lang DISABLED_TEXT = new Lang(15);
    public static final Lang DURATION_TEMPLATE = new Lang(16);
    public static final Lang EMPTY_RECORD = new Lang(17);
    public static final Lang ENABLED_TEXT = new Lang(18);
    public static final Lang ENTRY_LINE = new Lang(19);
    public static final Lang ERROR = new Lang(20);
    public static final Lang ERROR_DETAILS = new Lang(21);
    public static final Lang EXPORT_ERROR = new Lang(22);
    public static final Lang FORBIDDEN = new Lang(23);
    public static final Lang FOUND_HEADER = new Lang(24);
    public static final Lang HOOK_LINE = new Lang(25);
    public static final Lang HOOK_TITLE = new Lang(26);
    public static final Lang IMPORT_CONNECTING = new Lang(27);
    public static final Lang IMPORT_FAILED = new Lang(28);
    public static final Lang IMPORT_SUMMARY = new Lang(29);
    public static final Lang IMPORT_UNSUPPORTED = new Lang(30);
    public static final Lang IMPORT_USAGE = new Lang(31);
    public static final Lang INVALID_AMOUNT = new Lang(32);
    public static final Lang INVALID_DURATION = new Lang(33);
    public static final Lang IP_LINKED = new Lang(34);
    public static final Lang LIST_ENTRY = new Lang(35);
    public static final Lang LIST_HEADER = new Lang(36);
    public static final Lang LIST_LABEL = new Lang(37);
    public static final Lang LOOKUP_DESCRIPTION = new Lang(38);
    public static final Lang MATCH_COUNT = new Lang(39);
    public static final Lang MIGRATED_ENTRIES = new Lang(40);
    public static final Lang MIGRATE_DONE = new Lang(41);
    public static final Lang MIGRATE_SKIPPED = new Lang(42);
    public static final Lang MIGRATE_START = new Lang(43);
    public static final Lang MUTE_MESSAGE = new Lang(44);
    public static final Lang MUTE_NOT_FOUND = new Lang(45);
    public static final Lang NAME_TEMPLATE = new Lang(46);
    public static final Lang NEVER = new Lang(47);
    public static final Lang NOT_CONNECTED = new Lang(48);
    public static final Lang NOT_FOUND = new Lang(49);
    public static final Lang NOT_FOUND_HEADER = new Lang(50);
    public static final Lang NOT_PERMITTED = new Lang(51);
    public static final Lang NOT_PLAYER = new Lang(52);
    public static final Lang NOT_READY = new Lang(53);
    public static final Lang NO_ARGUMENTS = new Lang(54);
    public static final Lang NO_COMMAND_TEXT = new Lang(55);
    public static final Lang NO_ENTRIES_FOUND = new Lang(56);
    public static final Lang NO_REASON = new Lang(57);
    public static final Lang NO_RECORD_LINE = new Lang(58);
    public static final Lang NO_UUID = new Lang(59);
    public static final Lang PERMANENT = new Lang(60);
    public static final Lang PERMANENT_PUNISHMENT = new Lang(61);
    public static final Lang PLAYER_NOT_FOUND = new Lang(62);
    public static final Lang PUNISH_MESSAGE = new Lang(63);
    public static final Lang PUNISH_NOT_FOUND = new Lang(64);
    public static final Lang PURGE_DURATION = new Lang(65);
    public static final Lang REASON_TEMPLATE = new Lang(66);
    public static final Lang RELOAD_FAILED = new Lang(67);
    public static final Lang RELOAD_SUCCESS = new Lang(68);
    public static final Lang SERVER_NOT_SET = new Lang(69);
    public static final Lang SETUP_NOTICE = new Lang(70);
    public static final Lang SILENT_NOTICE = new Lang(71);
    public static final Lang STORAGE_MISSING = new Lang(72);
    public static final Lang STORAGE_NOT_SET = new Lang(73);
    public static final Lang MATCHING_RECORDS_DESCRIPTION = new Lang(74);
    public static final Lang SYNC_INFO = new Lang(75);
    public static final Lang TEMPORARY = new Lang(76);
    public static final Lang TEMPORARY_PUNISHMENT = new Lang(77);
    public static final Lang UNKNOWN_COMMAND = new Lang(78);
    public static final Lang UPDATE_SUCCESS = new Lang(79);
    public static final Lang VERBOSE_PREFIX = new Lang(80);
    public static final Lang WARN_MESSAGE = new Lang(81);
    public static final Lang WARN_NOT_FOUND = new Lang(82);
    public static final Lang featureDisabled = new Lang(83);
    public static final Lang historyEmpty = new Lang(84);
    public static final Lang historyEntry = new Lang(85);
    public static final Lang historyHeader = new Lang(86);
    public static final Lang listEntry = new Lang(87);
    public static final Lang listHeader = new Lang(88);
    public static final Lang lookupError = new Lang(89);
    public static final Lang lookupErrorFor = new Lang(90);
    public static final Lang lookupFormat = new Lang(91);
    public static final Lang joinNotice = new Lang(92);

    /**
     * Set once in the private constructor, so the messages are exactly the constants declared in
     * this class.
     */
    private final int index;

    private Lang(int index) {
        this.index = index;
    }

    /**
     * The text with its {@code &}-colour codes turned into {@code §} codes; with {@code hex}, also its
     * {@code #RRGGBB} and {@code &#RRGGBB} colours ({@link HexColors#INSTANCE}).
     */
    public static String translate(CharSequence text, boolean hex) {
        // With hex, HexColors runs first and its output is then scanned for ampersand codes too,
        // so both kinds of colour end up converted in one call.
        char[] chars = (hex ? HexColors.INSTANCE.translate(text.toString()) : text.toString()).toCharArray();
        // Stops one short of the end so chars[i + 1] stays in bounds; a trailing ampersand is
        // therefore kept, e.g. "Hi&" is returned unchanged.
        for (int i = 0; i < chars.length - 1; i++) {
            // Only an ampersand followed by a listed code converts, so "&aHi" becomes "§aHi" while
            // "&zHi" is left alone. In "&&a" the first ampersand is skipped because its follower
            // is another ampersand, and the second pair converts, giving "&§a".
            if (chars[i] == '&' && COLOR_CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
                // Upper-case codes are folded to lower case, so "&A" and "&a" both produce "§a".
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        // Each conversion swaps two characters for two, so the result always has the input's
        // length, or the length HexColors returned when hex is set.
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

    /**
     * Both cases of each letter are listed, so the indexOf test in translate matches either case
     * before the code is lowered. A new code needs both forms added here.
     */
    private static final String COLOR_CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    /** The text with each {@code placeholder} replaced by the value. */
    public String replace(String placeholder, Object value) {
        // Every literal occurrence is replaced, with no regular-expression matching, and a null
        // value is written as "null". For example, "Found %count%" with ("%count%", 3) gives
        // "Found 3". The result is a plain String, so a second placeholder is filled by
        // String.replace on that result, not by this method.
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
        // Like charAt and subSequence, this reads the table afresh through toString rather than
        // holding a copy.
        return toString().length();
    }

    @Override
    public char charAt(int position) {
        return toString().charAt(position);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Bounds follow String.subSequence, so a start beyond end or an end past the length throws
        // IndexOutOfBoundsException.
        return toString().subSequence(start, end);
    }

    @Override
    public String toString() {
        return strings[index];
    }
}
