package welsara;

import com.velocitypowered.api.proxy.Player;

/** The players online on the Velocity proxy: the Velocity counterpart of {@link BungeeOnlinePlayers}. */
@Metadata(status = 2)
public class VelocityOnlinePlayers extends OnlinePlayers {
    public VelocityOnlinePlayers(LitePlugin plugin) {
        super(plugin);
    }

    @Override
    public int getOnlineCount() {
        return ((VelocityPlugin) this.plugin).server.getPlayerCount();
    }

    @Override
    public PlayerSession[] getOnlinePlayers() {
        Player[] players = ((VelocityPlugin) this.plugin).server.getAllPlayers().toArray(new Player[0]);
        PlayerSession[] sessions = new PlayerSession[players.length];
        for (int i = 0; i < players.length; i++) {
            sessions[i] = this.plugin.unwrapPlayer(players[i]);
        }
        return sessions;
    }
}
