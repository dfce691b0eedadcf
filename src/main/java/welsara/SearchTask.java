package welsara;

import kotlin.Unit;

/** Lists the stored players matching {@code args[1]} (a name, UUID or IP; '*' matches any text). */
public final class SearchTask extends ExecutableTask {
    private final String[] args;

    public SearchTask(String[] args, LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    @Override
    public void run() {
        if (args.length < 2) {
            HELPER.fail(Lang.NO_ARGUMENTS);
        }
        getErrorHandler().scheduleTask(db -> search((PunishmentDatabase) db));
    }

    private Unit search(PunishmentDatabase db) {
        int limit = Args.getIntOrDefault(args, 2, 10);
        for (Object entry : db.listNames(args[1], limit)) {
            CommandSupport.sendMessage(this, DatabaseQueriesKt.resolveEntry(db, Lang.historyEntry, (HistoryEntry) entry, false));
        }
        return Unit.INSTANCE;
    }
}
