/*
 * Runs first among handlers of each server pre-connect event and enforces the lockdown held by the
 * core module. Connections already denied, players holding the permission in strings[0], and
 * events with no lockdown pass through untouched. A lockdown whose server name ScopeName matches,
 * or which equals its parent's server name, denies the target outright. A player headed for the
 * locked server is redirected to another server from the proxy's connection order if they have no
 * current server, and denied with the lockdown message otherwise.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.velocitypowered.api.event.PostOrder;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import org.jetbrains.annotations.NotNull;

/**
 * This class listens to and manages what to do when players
 * attempt to connect to servers.
 */
@IncludeInScan
@Metadata(status = 2)
public final class VelocityServerConnectListener implements ListenerComponent {
    private final LitePlugin plugin;
    private final WelsaRaPlugin core;
    private static String[] strings;

    /**
     * Construct listener
     *
     * @param plugin plugin instance
     */
    public VelocityServerConnectListener(final @NotNull LitePlugin plugin) {
         this.plugin = plugin;
         // The core module is fetched once here, so getModule must already return a WelsaRaPlugin
         // when the listener is built. The lockdown itself is read afresh on each event.
         this.core = (WelsaRaPlugin) plugin.getModule(WelsaRaPlugin.class);
    }

    public final LitePlugin getPlugin() {
        return this.plugin;
    }

    @Subscribe(order = PostOrder.FIRST)
    public final void onPreConnect(final @NotNull ServerPreConnectEvent event) {
        // Connections another handler has already denied are left as they are.
        if (!event.getResult().isAllowed()) {
            return;
        }
        final PlayerSession player = this.plugin.unwrapPlayer(event.getPlayer());
        Lockdown active = core.getLockdown();
        if (active == null) return;
        // Players holding this permission skip every check below.
        if (!player.hasPermission(strings[0])) {
            final String name = ((RegisteredServer) event.getResult().getServer().get()).getServerInfo().getName();
            boolean blocked;
            if (ScopeName.Companion.matches(active.getServerName())) {
                blocked = true;
            } else {
                blocked = StringsKt.equals(active.getServerName(), active.getParent().getServerName(), true);
            }
            if (blocked) {
                Lockdown.denyWithDefaults(active, event, active.getMessage(name, true), false, 4, (Object) null);
            }
            // The lockdown's server is matched against the target name without regard to case.
            if (StringsKt.equals(active.getServerName(), name, true)) {
                final String message = active.getMessage(name, false);
                // A player with no current server is redirected instead of receiving a plain
                // denial.
                if (player.getServerName() == null) {
                    LitePlugin owner = active.getPlugin();
                    Iterable connectionOrder = (Iterable) ((VelocityPlugin) owner).server.getConfiguration().getAttemptConnectionOrder();
                    // first server of the connection order that is not the restricted one
                    String match = null;
                    for (final Object server : connectionOrder) {
                        if (!StringsKt.equals(active.getServerName(), (String) server, true)) {
                            match = (String) server;
                            break;
                        }
                    }
                    // No server is left to send the player to when the order is empty or lists
                    // only the locked server, so the connection is denied with the message.
                    if (match == null) {
                        Lockdown.denyWithDefaults(active, event, message, false, 4, (Object) null);
                    } else {
                        // CollectionsKt.first throws NoSuchElementException if matchServer finds
                        // nothing for the chosen name.
                        event.setResult(ServerPreConnectEvent.ServerResult.allowed((RegisteredServer) CollectionsKt.first((Iterable) ((VelocityPlugin) active.getPlugin()).server.matchServer(match))));
                        ExecutableTask.HELPER.sendMessage(player, message);
                    }
                } else {
                    // The denial carries no message; the message reaches the player directly on
                    // the next line instead.
                    Lockdown.denyWithDefaults(active, event, null, false, 2, (Object) null);
                    ExecutableTask.HELPER.sendMessage(player, message);
                }
            }
        }
    }

    /**
     * Handles registering the component
     * @return listener for chaining
     */
    public VelocityServerConnectListener register() {
        this.plugin.registerComponents(new ListenerComponent[]{this});

        return this;
    }
    /**
     * Registers the listener and returns it
     * @return listener
     */
    @Override
    public ListenerComponent registerListener() {
        return register();
    }

    static {
        initStrings();
    }

    private static final void initStrings() {
        // Filled by the static block when the class loads, before any event can read strings[0].
        strings = new String[]{StringDecoder.decode("", -938996416), StringDecoder.decode("", 1309978330)};
    }
}
