package welsara;


import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class AddHistoryTask extends ExecutableTask {
    public AddHistoryTask(@NotNull String[] args, @NotNull LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    private final String[] args;
    private static String[] strings;

    @Override
    public void run() {
        if (this.args.length < 3) {
            HELPER.fail(Colors.USAGE + strings[0]);
            throw new KotlinNothingValueException();
        }
        this.getErrorHandler().scheduleTask(arg -> addHistory(this, (PunishmentDatabase) arg));
    }

    private static final Unit addHistory(AddHistoryTask task, PunishmentDatabase db) {
        if (db.isConnected()) {
            HELPER.fail(Lang.DB_ERROR);
            throw new KotlinNothingValueException();
        }
        String ip = null;
        if (task.args.length >= 4) {
            ip = task.args[3];
        }
        db.applyFilter(task.args[1], task.args[2], ip, false, true);
        HELPER.sendMessage(task.getCurrentSender(), Colors.SUCCESS + strings[1]);
        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                415888048),
                StringDecoder.decode("",
                1611434681)};
    }

    static {
        initStrings();
    }
}
