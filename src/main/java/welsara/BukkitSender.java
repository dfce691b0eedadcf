package welsara;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A Bukkit command sender (a player or the console) as the plug-in sees it: the Bukkit
 * {@link PlayerSession}, made by {@link BukkitPlugin#unwrapPlayer}. A kick runs as a
 * {@link KickTask} on the main thread, or where the player is on Folia.
 */
public class BukkitSender implements PlayerSession {
    private final BukkitPlugin plugin;
    private final WeakReference<CommandSender> senderRef;
    private final String name;
    private final boolean player;

    public BukkitSender(BukkitPlugin plugin, CommandSender sender) {
        this.plugin = plugin;
        this.senderRef = new WeakReference<>(sender);
        this.name = sender.getName();
        this.player = sender instanceof Player;
    }

    @Override
    public void dispatch(String command) {
        CommandSender sender = senderRef.get();
        if (sender != null && !command.isEmpty()) {
            plugin.getServer().dispatchCommand(sender, command);
        }
    }

    @Override
    public String getDisplayName() {
        CommandSender sender = senderRef.get();
        return sender instanceof Player ? ((Player) sender).getDisplayName() : name;
    }

    @Override
    public Object getSender() {
        return senderRef.get();
    }

    @Override
    public String getIp() {
        CommandSender sender = senderRef.get();
        InetSocketAddress address = sender instanceof Player ? ((Player) sender).getAddress() : null;
        return address == null || address.getAddress() == null ? null : address.getAddress().getHostAddress();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getServerName() {
        return null;
    }

    @Override
    public UUID getUniqueId() {
        CommandSender sender = senderRef.get();
        return sender instanceof Player ? ((Player) sender).getUniqueId() : DEFAULT_UUID;
    }

    @Override
    public String getUuidString() {
        return getUniqueId().toString();
    }

    @Override
    public boolean hasPermission(String permission) {
        CommandSender sender = senderRef.get();
        return permission == null || sender != null && sender.hasPermission(permission);
    }

    @Override
    public boolean isConsole() {
        return !player;
    }

    @Override
    public boolean isOnline() {
        CommandSender sender = senderRef.get();
        return sender instanceof Player ? ((Player) sender).isOnline() : sender != null;
    }

    @Override
    public boolean isPlayer() {
        return player;
    }

    @Override
    public void kick(String reason) {
        CommandSender sender = senderRef.get();
        if (sender instanceof Player) {
            KickTask task = new KickTask(this, (Player) sender, reason);
            try {
                plugin.getServer().getScheduler().runTask(plugin, task);
            } catch (UnsupportedOperationException folia) {
                SchedulerUtil.runOnEntity(plugin, this, task);
            }
        }
    }

    @Override
    public void sendMessage(String message) {
        CommandSender sender = senderRef.get();
        if (sender != null) {
            sender.sendMessage(message);
        }
    }

    @Override
    public void sendPlainMessage(String message) {
        sendMessage(message);
    }

    @Override
    public void sendPluginMessage(String channel, byte[] data) {
        CommandSender sender = senderRef.get();
        if (sender instanceof Player) {
            ((Player) sender).sendPluginMessage(plugin, channel, data);
        }
    }
}
