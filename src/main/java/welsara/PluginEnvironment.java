package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;
import java.util.Locale;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluginEnvironment {
    private final LitePlugin plugin;
    private final File dataFile;
    private final WelsaRaPlugin2 config;
    private Locale locale;
    private AbstractConfigFile messagesFile;
    private static String[] strings;

    public PluginEnvironment(@NotNull LitePlugin plugin, @NotNull File dataFile) {
        this.plugin = plugin;
        this.dataFile = dataFile;
        this.config = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
        this.locale = this.detectLocale();
    }

    // Bit 2 of the mask selects the default data file inside the plugin's data folder
    public PluginEnvironment(LitePlugin plugin, File dataFile, int mask, DefaultConstructorMarker marker) {
        this(plugin, (mask & 2) != 0 ? new File(plugin.getDataFolder(), strings[0]) : dataFile);
    }

    public final LitePlugin getPlugin() {
        return this.plugin;
    }

    public final File getDataFile() {
        return this.dataFile;
    }

    public final WelsaRaPlugin2 getConfig() {
        return this.config;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final void setLocale(@NotNull Locale loc) {
        this.locale = loc;
    }

    public final AbstractConfigFile getErrorHandler() {
        return this.messagesFile;
    }

    public final void setMessagesFile(@Nullable AbstractConfigFile messagesFile) {
        this.messagesFile = messagesFile;
    }

    public final Locale detectLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public final void logError(@NotNull Exception error) {
        Logger logger = this.plugin.getLogger();
        this.config.logError(strings[33], (Throwable) error);
        if (this.dataFile.exists()) {
            logger.severe(strings[34]);
        } else {
            logger.severe(strings[35] + this.plugin.getDefaultFile().getFile().getParentFile().getAbsolutePath() + strings[36]);
        }

        if (this.config.isLevelEnabled(1)) {
            this.config.logThrowable((Throwable) error);
        }

    }

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1741803938), StringDecoder.decode("", 349516135), StringDecoder.decode("", -1412948917), StringDecoder.decode("", 1844787780), StringDecoder.decode("", 1056534297), StringDecoder.decode("", -1506609938), StringDecoder.decode("", -187549516), StringDecoder.decode("", -1491951932), StringDecoder.decode("", 283286742), StringDecoder.decode("", -743416914), StringDecoder.decode("", -1361338902), StringDecoder.decode("", 414522760), StringDecoder.decode("", -1671575264), StringDecoder.decode("", 1828424610), StringDecoder.decode("", 1557723294), StringDecoder.decode("", -100618), StringDecoder.decode("", 218159314), StringDecoder.decode("", 719068514), StringDecoder.decode("", -112350546), StringDecoder.decode("", 800057159), StringDecoder.decode("", 1230434624), StringDecoder.decode("", 1564388381), StringDecoder.decode("", -1983284939), StringDecoder.decode("", -2136244682), StringDecoder.decode("", 1220151828), StringDecoder.decode("", -740758826), StringDecoder.decode("", 1455278064), StringDecoder.decode("", -247524168), StringDecoder.decode("", -886551862), StringDecoder.decode("", 1373437071), StringDecoder.decode("", -13579513), StringDecoder.decode("", 746394226), StringDecoder.decode("", 2100498283), StringDecoder.decode("", -371767844), StringDecoder.decode("", -334960895), StringDecoder.decode("", -911438512), StringDecoder.decode("", -56753280)};
    }
}
