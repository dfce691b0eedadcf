// Stand-in for org.bukkit.plugin.messaging.Messenger of the Bukkit API: the plug-in channels.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface Messenger {
    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);

    /** Lets the plug-in send on the channel; a channel name without a namespace is refused. */
    void registerOutgoingPluginChannel(Plugin plugin, String channel);
}
