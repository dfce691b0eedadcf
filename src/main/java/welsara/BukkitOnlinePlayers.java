/*
 * Reports the players online on a Bukkit server, either as a count or wrapped as PlayerSession
 * objects through plugin.unwrapPlayer.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import org.bukkit.entity.Player;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 0)
public class BukkitOnlinePlayers extends OnlinePlayers {
	public BukkitOnlinePlayers(@NotNull LitePlugin litePlugin) {
		super(litePlugin);
	}

	@Override
	public int getOnlineCount() {
		return ((BukkitPlugin) this.plugin).getServer().getOnlinePlayers().size();
	}

	@Override
	@NotNull
	public PlayerSession[] getOnlinePlayers() {

		Collection collection = ((BukkitPlugin) this.plugin).getServer().getOnlinePlayers();
		// An empty server returns the shared EMPTY_ARRAY rather than a new zero-length array.
		if (collection.isEmpty()) {
			return PlayerSession.EMPTY_ARRAY;
		}
		// The array is sized once from the collection and filled in iteration order.
		PlayerSession[] sessions = new PlayerSession[collection.size()];
		int n = 0;
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			Player player = (Player) iterator.next();
			PlayerSession session = this.plugin.unwrapPlayer(player);
			sessions[n++] = session;
		}
		return sessions;
	}
}
