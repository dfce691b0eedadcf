package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Holds six mutable message strings, initialised from the class's string table.
 */
public final class Messages {

    /**
     * Singleton instance.
     */
    public static final Messages INSTANCE;

    private static String prefix;

    private static String suffix;

    private static String separator;

    private static String format;

    private static String color;

    private static String label;

    private static String[] values;

    private Messages() {
    }

    static {
        Messages.initStrings();
        INSTANCE = new Messages();
        Messages.prefix = Messages.values[0];
        Messages.suffix = Messages.values[1];
        Messages.separator = Messages.values[2];
        Messages.format = Messages.values[3];
        Messages.color = Messages.values[4];
        Messages.label = Messages.values[5];

    }

    /**
     * Gets the prefix value.
     *
     * @return the value
     */
    public final String getPrefix() {
        return Messages.prefix;
    }

    /**
     * Sets the prefix value.
     *
     * @param prefix the new value
     */
    public final void setPrefix(@NotNull String prefix) {
        Messages.prefix = prefix;
    }

    /**
     * Gets the suffix value.
     *
     * @return the value
     */
    public final String getSuffix() {
        return Messages.suffix;
    }

    /**
     * Sets the suffix value.
     *
     * @param suffix the new value
     */
    public final void setSuffix(@NotNull String suffix) {
        Messages.suffix = suffix;
    }

    /**
     * Gets the separator value.
     *
     * @return the value
     */
    public final String getSeparator() {
        return Messages.separator;
    }

    /**
     * Sets the separator value.
     *
     * @param separator the new value
     */
    public final void setSeparator(@NotNull String separator) {
        Messages.separator = separator;
    }

    /**
     * Gets the format value.
     *
     * @return the value
     */
    public final String getFormat() {
        return Messages.format;
    }

    /**
     * Sets the format value.
     *
     * @param format the new value
     */
    public final void setFormat(@NotNull String format) {
        Messages.format = format;
    }

    /**
     * Gets the color value.
     *
     * @return the value
     */
    public final String getColor() {
        return Messages.color;
    }

    /**
     * Sets the color value.
     *
     * @param color the new value
     */
    public final void setColor(@NotNull String color) {
        Messages.color = color;
    }

    /**
     * Gets the label value.
     *
     * @return the value
     */
    public final String getLabel() {
        return Messages.label;
    }

    /**
     * Sets the label value.
     *
     * @param label the new value
     */
    public final void setLabel(@NotNull String label) {
        Messages.label = label;
    }

    private static final void initStrings() {
        Messages.values = new String[]{StringDecoder.decode("", 603667909), StringDecoder.decode("", 386283018), StringDecoder.decode("", 1514586989), StringDecoder.decode("", 1490328415), StringDecoder.decode("", 55306953), StringDecoder.decode("", -1038964688)};
    }

    /** The text of the key in the messages file, or null when the file is not loaded or lacks the key. */
    public static String get(@NotNull String key) {
        PluginEnvironment environment = ((WelsaRaPlugin2) Services.INSTANCE.getPlugin().getModule(WelsaRaPlugin2.class)).getBackend();
        AbstractConfigFile file = environment == null ? null : environment.getErrorHandler();
        return file == null ? null : file.getString(key, null);
    }
}
