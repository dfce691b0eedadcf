package welsara;

import kotlin.Unit;

/** Announces a punishment made by {@link IssuePunishmentCommand} to the players allowed to see it. */
public final class BroadcastTask implements Runnable {
    private final PunishmentContext context;
    private final PlayerSession target;
    private final String label;
    private final CharSequence message;
    private final LitePlugin plugin;
    private final Category category;
    private final boolean silent;
    private final boolean quiet;

    public BroadcastTask(PunishmentContext context, PlayerSession target, String label, CharSequence message, LitePlugin plugin, Category category, boolean silent, boolean quiet) {
        this.context = context;
        this.target = target;
        this.label = label;
        this.message = message;
        this.plugin = plugin;
        this.category = category;
        this.silent = silent;
        this.quiet = quiet;
    }

    @Override
    public void run() {
        ((StorageManager) plugin.getModule(StorageManager.class)).scheduleTask(db -> broadcast((PunishmentDatabase) db));
    }

    private Unit broadcast(PunishmentDatabase db) {
        CharSequence text = db.formatForPlayer(DatabaseQueriesKt.applyReference(db, message, context.getRecord(), false), target);
        ((WelsaRaPlugin) plugin.getModule(WelsaRaPlugin.class)).broadcast(db, text, label, category != null ? category : context.getType(), target.getName(), !quiet, silent || context.isSilent(), context.getSender());
        return Unit.INSTANCE;
    }
}
