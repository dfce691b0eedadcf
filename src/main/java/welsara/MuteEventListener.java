/*
 * Velocity listener that feeds player chat and player-run commands into the PunishmentManager
 * taken from the PunishmentCache module at construction. Both handlers run at EARLY order, return
 * when an earlier listener has already denied the event, and pass the event, the text and the
 * unwrapped player to handleMessage. The constructor needs the container to already hold a
 * PunishmentCache module; register then hands this listener to the container.
 */
package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.PostOrder;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.proxy.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Intercepts chat and command events to check for active mutes.
 */
@IncludeInScan
@Metadata(status = 2)
public final class MuteEventListener implements ListenerComponent {
    private final LitePlugin container;
    private final PunishmentCache service;

    @Subscribe(order = PostOrder.EARLY)
    public final void onPlayerChat(@NotNull PlayerChatEvent event) {
        if (!event.getResult().isAllowed()) return;

        Player player = event.getPlayer();

        String message = event.getMessage();
        PunishmentManager punishAccess = this.service.getCache();
        RuntimeChecks.checkNotNull(message);
        // Chat passes true as the flag; the command path passes false.
        punishAccess.handleMessage(event, message, this.container.unwrapPlayer(player), true);
    }

    @Subscribe(order = PostOrder.EARLY)
    public final void onCommandExecute(@NotNull CommandExecuteEvent event) {
        CommandSource source = event.getCommandSource();
        String command = event.getCommand();

        // Consoles and other non-player sources are skipped, so only players' commands are
        // checked.
        if ((!event.getResult().isAllowed()) || (!(source instanceof Player))) {
            return;
        }

        PunishmentManager manager = this.service.getCache();

        // The slash is prepended so the handler sees the command with a leading '/'.
        String commandLine = '/' + command;
        // mask 8: the last flag takes its default value
        PunishmentManager.handleMessage$default(manager, event, commandLine, container.unwrapPlayer(source), false, 8, null);

    }

    @NotNull
    public final LitePlugin getContainer() {
        return this.container;
    }

    public MuteEventListener(@NotNull LitePlugin container) {
        this.container = container;
        this.service = (PunishmentCache) this.container.getModule(PunishmentCache.class);
    }

    @Override @NotNull
    public ListenerComponent registerListener() {
        return register();
    }


    public MuteEventListener register() {
        this.container.registerComponents(this);
        return this;
    }
}
