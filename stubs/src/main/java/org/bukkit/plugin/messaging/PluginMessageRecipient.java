// Stand-in for org.bukkit.plugin.messaging.PluginMessageRecipient of the Bukkit API.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface PluginMessageRecipient {
    /** Sends a plug-in message on a channel the plug-in registered for outgoing messages. */
    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
