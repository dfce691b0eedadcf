package welsara;

import org.bukkit.event.Listener;

@Metadata(status = 0)
public interface PluginListener extends ListenerComponent, Listener {
}
