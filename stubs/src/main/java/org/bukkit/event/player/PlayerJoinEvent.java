// Stand-in for org.bukkit.event.player.PlayerJoinEvent of the Bukkit API: a player has joined.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    /** The stand-in does not keep the message. */
    public PlayerJoinEvent(Player playerJoined, String joinMessage) {
        super(playerJoined);
    }
}
