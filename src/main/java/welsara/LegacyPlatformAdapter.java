package welsara;

import net.minecraft.class_3222;

/**
 * Platform adapter that resolves a player's command source through {@code method_5671}.
 * {@link FabricPlugin} picks it on servers before 1.21.2, whose players lack {@code method_64396}.
 */
public class LegacyPlatformAdapter extends PlatformAdapter {

    /** Constructs a new instance. */
    public LegacyPlatformAdapter(LitePlugin plugin) {
        super(plugin);
    }

    /**
     * Converts a player into its command source; any other object is returned unchanged.
     *
     * @param player player or command source
     * @return the command source, or the given object
     */
    @Override
    public Object unwrapPlayer(Object player) {
        if (player instanceof class_3222) {
            return ((class_3222)player).method_5671();
        }
        return player;
    }

}
