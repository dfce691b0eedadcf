package welsara;

import org.bukkit.event.Listener;

@Order(0)
public interface PluginListener extends Component3, Listener {
}
