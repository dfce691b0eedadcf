package welsara;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class EnableMessagingTask extends ExecutableTask {
    public EnableMessagingTask(@NotNull LitePlugin plugin) {
        super(plugin);
    }

    private static String[] strings;

    @Override
    public void run() {
        this.getErrorHandler().scheduleTask(arg -> applyAction(this, (PunishmentDatabase) arg));
    }

    private static final Unit applyAction(EnableMessagingTask task, PunishmentDatabase db) {
        db.getSettings().setActive(true);
        Table table = Table.SERVERS;
        QueryHelper.query(db.parseQuery(SqlText.of(SqlText.concatChecked(SqlText.normalize(strings[0] + table), strings[1]))));
        CommandSupport.sendMessage(task, Colors.plain(strings[2]));
        ActionDispatcher.dispatch((ActionDispatcher) db.getPlugin().getModule(ActionDispatcher.class), Destination.CONSOLE, db, null, 0L, 12, null);
        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1425720350),
                StringDecoder.decode("", 1768300398),
                StringDecoder.decode("",
                -1109297629)};
    }

    static {
        initStrings();
    }
}
