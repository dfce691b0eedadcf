// Stand-in for org.bukkit.event.player.PlayerQuitEvent of the Bukkit API: a player leaves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    /** The stand-in does not keep the message. */
    public PlayerQuitEvent(Player who, String quitMessage) {
        super(who);
    }
}
