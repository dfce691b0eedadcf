/*
 * A PlayerProvider that maps each player name to itself, keeping its plugin and that plugin's
 * WelsaRaPlugin2 module from construction onward.
 */
package welsara;

import welsara.api.PlayerProvider;

import org.jetbrains.annotations.NotNull;

public final class IdentityPlayerProvider extends PlayerProvider {

    @NotNull
    private final LitePlugin plugin;

    @NotNull
    private final WelsaRaPlugin2 settings;

    private static String[] strings;

    static { initStrings(); }

    /**
     * Creates a provider owned by the given [LitePlugin].
     */
    public IdentityPlayerProvider(@NotNull LitePlugin plugin) {

        super();

        this.plugin = plugin;

        // Looked up once here and kept for the provider's whole lifetime.
        this.settings = (WelsaRaPlugin2) this.plugin
            .getModule(WelsaRaPlugin2.class);
    }

    @Override
    public String provide(
        @NotNull String playerName
    ) {
        // Identity mapping: the input name is returned unchanged.
        return playerName;
    }

    @Override
    @NotNull
    public String toString() {

        return strings[0];
    }

    private static final void initStrings() {
        strings = new String[] {
            StringDecoder.decode("", -144108292)
        };
    }
}
