/*
 * Adapts a BungeeCord CommandSender, either a player or the console, to the PlayerSession
 * interface. The sender is held through a WeakReference, so most methods fetch it first and
 * quietly do nothing, or return null, false or the captured name, once it has been collected. The
 * name and the player flag are captured at construction. The UUID, its string form and the IP are
 * resolved lazily and kept in mutable fields.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.chat.ChatVersion;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(status = 1)
public class SenderWrapper implements PlayerSession {
	@NotNull
	private final BungeePlugin plugin;
	/**
	 * Does not keep the sender reachable, so get() may return null on any later call.
	 */
	@NotNull
	private final WeakReference senderRef;
	/**
	 * Starts as DEFAULT_UUID and is replaced by the player's real UUID on the first getUniqueId
	 * call that can read it.
	 */
	@NotNull
	private UUID uuid;
	private String uuidString;
	private String ip;
	private final String name;
	private final boolean playerSender;

	public SenderWrapper(@NotNull BungeePlugin bungeePlugin, @NotNull CommandSender commandSender) {

		plugin = bungeePlugin;
		senderRef = new WeakReference(commandSender);
		uuid = SenderWrapper.DEFAULT_UUID;
		uuidString = null;
		playerSender = commandSender instanceof ProxiedPlayer;
		name = commandSender.getName();
	}

	@Override
	public void dispatch(@NotNull String command) {

		CommandSender sender = (CommandSender) senderRef.get();
		// An empty command is ignored rather than dispatched.
		if (sender == null || command.isEmpty()) {
			return;
		}
		plugin.getProxy().getPluginManager().dispatchCommand(sender, command);
	}

	@Override
	public @NotNull String getDisplayName() {

		CommandSender sender = (CommandSender) senderRef.get();
		if (sender == null) {
			return name;
		}
		// A player gets the proxy display name, a console gets its captured name, and a collected
		// sender also falls back to that name.
		return isPlayer() ? ((ProxiedPlayer) sender).getDisplayName() : getName();
	}

	@Override
	public Object getSender() {
		return senderRef.get();
	}

	@Override
	public @Nullable String getIp() {
		// Cached once it resolves; while the lookup yields null it is retried on every call.
		if (ip == null) {
			CommandSender sender = (CommandSender) senderRef.get();
			if (sender != null) {
				ip = getHostAddress(sender);
			}
		}
		return ip;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public @Nullable String getServerName() {
		CommandSender sender = (CommandSender) senderRef.get();
		if (sender == null) {
			return null;
		}
		// Only a player connected to a backend server has a server name; a console, or a player
		// with no current server, gives null.
		if (isPlayer()) {
			Server server = ((ProxiedPlayer) sender).getServer();
			if (server == null) {
				return null;
			}
			return server.getInfo().getName();
		}
		return null;
	}

	@Override
	public @NotNull UUID getUniqueId() {
		UUID current = this.uuid;
		// A console keeps DEFAULT_UUID for good. For a player, the real UUID replaces it once the
		// sender is reachable and reports one.
		if (current.equals(DEFAULT_UUID) && this.playerSender) {
			CommandSender sender = (CommandSender) this.senderRef.get();
			if (sender != null) {
				UUID uniqueId = ((ProxiedPlayer) sender).getUniqueId();
				if (uniqueId != null) {
					this.uuid = uniqueId;
					return uniqueId;
				}
			}
		}
		return current;
	}

	@Override
	public String getUuidString() {
		String cached = this.uuidString;
		// A cached string is reused unless it is null or equals strings[0]; otherwise it is
		// rebuilt from getUniqueId and stored.
		if (cached != null && !cached.equals(SenderWrapper.strings[0])) {
			return cached;
		}
		String generated = this.getUniqueId().toString();
		this.uuidString = generated;
		return generated;
	}

	/**
	 * Returns the protocol version of a player's connection. Non-players and collected senders
	 * give 0, since instanceof fails on null.
	 */
	public int getClientVersion() {
		Object sender = this.getSender();
		if (sender instanceof ProxiedPlayer) {
			return ((ProxiedPlayer) sender).getPendingConnection().getVersion();
		}
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		// Equality goes by UUID, so two console wrappers, both holding DEFAULT_UUID, compare
		// equal.
		return this == other || other instanceof SenderWrapper && ((SenderWrapper) other).getUniqueId().equals(this.getUniqueId());
	}

	@Override
	public boolean hasPermission(@Nullable String permission) {
		// A null permission grants access to anyone, even when the sender has been collected.
		if (permission == null) {
			return true;
		}
		CommandSender sender = (CommandSender) this.senderRef.get();
		return sender != null && sender.hasPermission(permission);
	}

	@Override
	public boolean isConsole() {
		return !this.playerSender;
	}

	@Override
	public boolean isOnline() {
		// A player counts as online while connected, and a console while its reference is live. A
		// collected player falls through to the final check and gives false.
		if (this.playerSender) {
			CommandSender sender = (CommandSender) this.senderRef.get();
			if (sender != null) {
				return ((ProxiedPlayer) sender).isConnected();
			}
		}
		return this.senderRef.get() != null;
	}

	@Override
	public boolean isPlayer() {
		return this.playerSender;
	}

	@Override
	public void kick(@NotNull String reason) {
		// A null reason fails fast with strings[1] as the message, before the sender is looked up.
		if (reason == null) {
			throw new NullPointerException(SenderWrapper.strings[1]);
		}
		CommandSender sender = (CommandSender) this.senderRef.get();
		if (sender == null) {
			return;
		}
		// Only players are disconnected; for a console the call has no effect.
		if (this.isPlayer()) {
			((ProxiedPlayer) sender).disconnect(ComponentUtil.toComponents(reason));
		}
	}

	@Override
	public void sendMessage(String message) {
		CommandSender sender = (CommandSender) this.senderRef.get();
		if (sender == null) {
			return;
		}
		// With chat support, the parser version follows the client protocol: 770 gives V1_21_5,
		// while 769, or 0 for a console, gives V1_16. Without chat support, ComponentUtil parses
		// the message.
		if (ComponentUtil.isChatAvailable()) {
			if (this.getClientVersion() >= 770) {
				sender.sendMessage(ChatComponentParser.parseComponents(message, ChatVersion.V1_21_5));
			} else {
				sender.sendMessage(ChatComponentParser.parseComponents(message, ChatVersion.V1_16));
			}
		} else {
			sender.sendMessage(ComponentUtil.parseComponents(message));
		}
	}

	@Override
	public void sendPlainMessage(String message) {
		CommandSender sender = (CommandSender) this.senderRef.get();
		// Unlike sendMessage, this skips players who are no longer connected and converts the text
		// with ComponentUtil.toComponents.
		if (sender == null || this.playerSender && !this.isOnline()) {
			return;
		}
		sender.sendMessage(ComponentUtil.toComponents(message));
	}

	@Override
	public void sendPluginMessage(@NotNull String channel, @NotNull byte[] data) {
		CommandSender player = (CommandSender) this.senderRef.get();
		if (player == null) {
			return;
		}
		// Plugin messages go only to players; for a console the call is ignored.
		if (isPlayer()) {
			((ProxiedPlayer) player).sendData(channel, data);
		}
	}

	/**
	 * Gives the textual address of a player's socket. It returns null for a console or when the
	 * socket or address is absent, and getIp caches any non-null result.
	 */
	private final String getHostAddress(@NotNull CommandSender sender) {

		if (sender instanceof ProxiedPlayer) {
			InetSocketAddress socketAddress = ((ProxiedPlayer) sender).getAddress();
			if (socketAddress != null) {
				InetAddress address = socketAddress.getAddress();
				if (address != null) {
					return address.getHostAddress();
				}
			}
		}
		return null;
	}

	private static String[] strings;

	static {
		SenderWrapper.initStrings();
	}

	private static final void initStrings() {
		strings = new String[]{StringDecoder.decode("",
				-29636560),
				StringDecoder.decode("",
				1709394998)};
	}
}
