package welsara;

/** The command registrar of the BungeeCord front end. */
@Metadata(status = 1)
public final class BungeeCommands extends BungeeCommandRegistrar {
    public BungeeCommands(LitePlugin plugin) {
        super(plugin);
    }
}
