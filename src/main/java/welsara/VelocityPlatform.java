package welsara;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.jetbrains.annotations.NotNull;

public final class VelocityPlatform implements HostPlatform {
	
	private final LitePlugin plugin;
	private static String[] strings;

	static {
	      initStrings();
	}

	public VelocityPlatform(@NotNull LitePlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public LitePlugin getConfig() {
		return plugin;
	}

	public final VelocityPlugin asVelocityPlugin(@NotNull LitePlugin plugin) {
		Intrinsics.checkNotNullParameter(plugin, strings[0]);
		return (VelocityPlugin) plugin;
	}
	
	
	public static VelocityPlugin asVelocityPlugin(VelocityPlatform platform, LitePlugin plugin, int mask, Object marker) {
		if ((mask & 1) != 0) {
			plugin = platform.getConfig();
		}
		return platform.asVelocityPlugin(plugin);
	}
	
	@Override
	public Object getValue(@NotNull String name) {
		VelocityPlugin velocityPlugin = asVelocityPlugin(this, null, 1, null);
		Optional plugin = velocityPlugin.server.getPluginManager().getPlugin(name.toLowerCase(Locale.ENGLISH));
		return plugin.isPresent() && ((PluginContainer) plugin.get()).getInstance().isPresent()
				? ((PluginContainer) plugin.get()).getInstance().get() : null;
	}

	public List listServerNames() {
		VelocityPlugin velocityPlugin = asVelocityPlugin(this, null, 1, null);
		Iterable servers = velocityPlugin.server.getAllServers();
		Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(servers, 10));

		for (Object item : servers) {
			RegisteredServer server = (RegisteredServer) item;
			names.add(server.getServerInfo().getName());
		}

		return (List) names;
	}

	@Override
	public String getVersion() {
		VelocityPlugin velocityPlugin = asVelocityPlugin(this, null, 1, null);
		return velocityPlugin.server.getVersion().getVersion();
	}

	@Override
	public List getList(@NotNull String name) {
		VelocityPlugin velocityPlugin = asVelocityPlugin(this, null, 1, null);
		Iterable plugins = velocityPlugin.server.getPluginManager().getPlugins();
		Collection descriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(plugins, 10));

		for (Object item : plugins) {
			descriptions.add(((PluginContainer) item).getDescription());
		}

		// plugins that declare a dependency on the given plugin id
		Collection dependents = new ArrayList();

		for (Object item : descriptions) {
			PluginDescription description = (PluginDescription) item;
			boolean dependsOn = false;

			for (PluginDependency dependency : description.getDependencies()) {
				if (Intrinsics.areEqual(dependency.getId(), name.toLowerCase(Locale.ENGLISH))) {
					dependsOn = true;
					break;
				}
			}

			if (dependsOn) {
				dependents.add(item);
			}
		}

		Collection named = new ArrayList();

		for (Object item : dependents) {
			if (((PluginDescription) item).getName().isPresent()) {
				named.add(item);
			}
		}

		Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(named, 10));

		for (Object item : named) {
			names.add(((PluginDescription) item).getName().get());
		}

		return (List) names;
	}

	@Override
	public void send(@NotNull Object source, @NotNull CharSequence text) {
		if (source instanceof ServerPreConnectEvent) {
			((ServerPreConnectEvent) source).getPlayer().sendMessage(this.toComponent(text));
		} else {
			throw new UnsupportedOperationException();
		}
	}


	@Override
	public void send(@NotNull Object source, @NotNull CharSequence text, @NotNull String type, boolean kick,
			@NotNull String prefix) {
		if (source instanceof PlayerChatEvent) {
			((PlayerChatEvent) source).setResult(PlayerChatEvent.ChatResult.denied());
		} else if (source instanceof CommandExecuteEvent) {
			((CommandExecuteEvent) source).setResult(CommandExecuteEvent.CommandResult.denied());
		} else if (source instanceof ServerPreConnectEvent) {
			((ServerPreConnectEvent) source)
					.setResult(com.velocitypowered.api.event.player.ServerPreConnectEvent.ServerResult.denied());
			if (kick && !((ServerPreConnectEvent) source).getPlayer().getCurrentServer().isPresent()) {
				((ServerPreConnectEvent) source).getPlayer().disconnect(this.toComponent(text));
			}
		}
	}


	public final TextComponent toComponent(@NotNull CharSequence text) {
		return LegacyComponentSerializer.legacySection().deserialize(text.toString());
	}


	@Override
	public PlayerInfo getSession(@NotNull Object source, boolean quiet) {
		if (source instanceof ServerPreConnectEvent) {
			Player player = ((ServerPreConnectEvent) source).getPlayer();
			String name = player.getUsername();
			String uuid = player.getUniqueId().toString();
			String ip = player.getRemoteAddress().getAddress().getHostAddress();
			return new PlayerInfo(name, uuid, ip);
		} else {
			throw new UnsupportedOperationException();
		}
	}


	@Override
	public String format(@NotNull Object source) {
		if (source instanceof ServerPreConnectEvent) {
			return ((ServerPreConnectEvent) source).getResult().getServer().get().getServerInfo()
					.getName();
		} else {
			throw new UnsupportedOperationException();
		}
	}


	@Override
	public boolean hasPermission(@NotNull String permission) {
		return HostPlatforms.hasPermission(this, permission);
	}


	@Override
	public Collection getNames() {
		return listServerNames();
	}

	private static final void initStrings() {
		strings = new String[] { StringDecoder.decode("", -484788181) };
	}
}
