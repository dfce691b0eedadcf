/*
 * Reports the players connected to a BungeeCord proxy, as a count or as PlayerSession wrappers
 * built by plugin.unwrapPlayer. Both read the proxy's player collection through getPlayers.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 1)
public class BungeeOnlinePlayers extends OnlinePlayers {
	public BungeeOnlinePlayers(@NotNull LitePlugin litePlugin) {
		super(litePlugin);
	}

	@Override
	public int getOnlineCount() {
		return this.getPlayers().size();
	}

	@NotNull
	private final Collection getPlayers() {
		return ((BungeePlugin) this.plugin).getProxy().getPlayers();
	}

	@Override
	@NotNull
	public PlayerSession[] getOnlinePlayers() {

		Collection collection = this.getPlayers();
		// No players gives the shared EMPTY_ARRAY instead of allocating.
		if (collection.isEmpty()) {
			return PlayerSession.EMPTY_ARRAY;
		}
		// Sized once from the collection; each proxied player is unwrapped and stored in iteration
		// order.
		PlayerSession[] sessions = new PlayerSession[collection.size()];
		int n = 0;
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			ProxiedPlayer proxiedPlayer = (ProxiedPlayer) iterator.next();
			PlayerSession session = this.plugin.unwrapPlayer(proxiedPlayer);
			sessions[n++] = session;
		}
		return sessions;
	}
}
