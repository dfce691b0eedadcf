package welsara;

/** The module that knows the players online on the host. */
public abstract class Listener2 extends Extension {
    public Listener2(LitePlugin plugin) {
        super(plugin);
    }

    public abstract int getOnlineCount();

    public abstract PlayerSession[] getOnlinePlayers();
}
