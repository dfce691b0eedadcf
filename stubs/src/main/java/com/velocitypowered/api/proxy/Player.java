// Stand-in for Velocity's Player: a player connected to the proxy.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import java.net.InetSocketAddress;
import java.util.Optional;
import java.util.UUID;
import net.kyori.adventure.text.Component;

public interface Player extends CommandSource {
    String getUsername();

    UUID getUniqueId();

    InetSocketAddress getRemoteAddress();

    /** The player's connection to the server it is on, if any. */
    Optional<ServerConnection> getCurrentServer();

    /** Whether the player is still connected to the proxy. */
    boolean isActive();

    void disconnect(Component reason);

    boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data);
}
