package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;

import java.util.Optional;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/**
 * A command source of the Velocity proxy (a player or the console) as a {@link PlayerSession}: the
 * Velocity counterpart of {@link SenderWrapper}. Texts are turned into components with the legacy
 * section serializer, as {@link VelocityPlatform#toComponent} does.
 */
public class CommandSourceSession implements PlayerSession {
    private final VelocityPlugin plugin;
    private final CommandSource source;
    private final String name;

    /** @param name the name the plug-in keeps the session under: the player's name, or the console's */
    public CommandSourceSession(VelocityPlugin plugin, CommandSource source, String name) {
        this.plugin = plugin;
        this.source = source;
        this.name = name;
    }

    @Override
    public void dispatch(String command) {
        if (!command.isEmpty()) {
            plugin.server.getCommandManager().executeAsync(source, command);
        }
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public Object getSender() {
        return source;
    }

    @Override
    public String getIp() {
        return isPlayer() ? ((Player) source).getRemoteAddress().getAddress().getHostAddress() : null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getServerName() {
        if (!isPlayer()) {
            return null;
        }
        Optional<ServerConnection> server = ((Player) source).getCurrentServer();
        return server.isPresent() ? server.get().getServerInfo().getName() : null;
    }

    @Override
    public UUID getUniqueId() {
        return isPlayer() ? ((Player) source).getUniqueId() : DEFAULT_UUID;
    }

    @Override
    public String getUuidString() {
        return getUniqueId().toString();
    }

    @Override
    public boolean hasPermission(String permission) {
        return permission == null || source.hasPermission(permission);
    }

    @Override
    public boolean isConsole() {
        return !isPlayer();
    }

    @Override
    public boolean isOnline() {
        return !isPlayer() || ((Player) source).isActive();
    }

    @Override
    public boolean isPlayer() {
        return source instanceof Player;
    }

    @Override
    public void kick(String reason) {
        if (isPlayer()) {
            ((Player) source).disconnect(toComponent(reason));
        }
    }

    @Override
    public void sendMessage(String message) {
        source.sendMessage(toComponent(message));
    }

    @Override
    public void sendPlainMessage(String message) {
        source.sendMessage(toComponent(message));
    }

    @Override
    public void sendPluginMessage(String channel, byte[] data) {
        if (isPlayer()) {
            ((Player) source).sendPluginMessage(MinecraftChannelIdentifier.from(channel), data);
        }
    }

    private static Component toComponent(String text) {
        return LegacyComponentSerializer.legacySection().deserialize(text);
    }
}
