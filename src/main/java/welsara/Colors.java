package welsara;

/** The colours of the plug-in's own status and command texts. */
public final class Colors {
    public static final ChatColor TITLE = ChatColor.GOLD;
    public static final ChatColor HEADER = ChatColor.GOLD;
    public static final ChatColor FOOTER = ChatColor.DARK_GRAY;
    public static final ChatColor LABEL = ChatColor.GRAY;
    public static final ChatColor VALUE = ChatColor.WHITE;
    public static final ChatColor NOTICE = ChatColor.YELLOW;
    public static final ChatColor ERROR = ChatColor.RED;
    public static final ChatColor SUCCESS = ChatColor.GREEN;
    public static final ChatColor USAGE = ChatColor.RED;
    public static final ChatColor ACCENT = ChatColor.GOLD;
    public static final ChatColor NEUTRAL = ChatColor.WHITE;
    public static final ChatColor SUBTLE = ChatColor.GRAY;
    public static final ChatColor WARN = ChatColor.RED;
    public static final ChatColor RESET = ChatColor.RESET;
    public static final ChatColor PRIMARY = ChatColor.GOLD;
    public static final ChatColor SECONDARY = ChatColor.YELLOW;

    private Colors() {
    }

    public static String plain(String text) {
        return LABEL + text;
    }

    public static String muted(String text) {
        return SUBTLE + text;
    }

    public static String highlight(String text) {
        return ChatColor.AQUA + text;
    }

    public static String emphasize(String text) {
        return NOTICE + text;
    }

    public static String error(String text) {
        return ERROR + text;
    }
}
