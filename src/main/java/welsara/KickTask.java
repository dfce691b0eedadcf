package welsara;

import org.bukkit.entity.Player;

class KickTask implements Runnable
{
    final Player player;
    final String message;
    final PlayerSession owner;
    
    KickTask(final PlayerSession owner, final Player player, final String message) {
        this.player = player;
        this.message = message;
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.player.kickPlayer(this.message);
    }
}
