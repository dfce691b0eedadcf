// Stand-in for Velocity's ChannelIdentifier: the name of a plugin-message channel.
package com.velocitypowered.api.proxy.messages;

public interface ChannelIdentifier {
    String getId();
}
