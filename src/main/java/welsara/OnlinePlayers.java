package welsara;

/** The module that knows the players online on the host. */
public abstract class OnlinePlayers extends Extension {
    public OnlinePlayers(LitePlugin plugin) {
        super(plugin);
    }

    public abstract int getOnlineCount();

    public abstract PlayerSession[] getOnlinePlayers();
}
