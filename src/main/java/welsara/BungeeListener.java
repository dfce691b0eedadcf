package welsara;

import net.md_5.bungee.api.plugin.Listener;

/** A listener that BungeeCord's plug-in manager registers. */
public interface BungeeListener extends ListenerComponent, Listener {
}
