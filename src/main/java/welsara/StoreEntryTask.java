package welsara;


import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class StoreEntryTask extends ExecutableTask {
    public StoreEntryTask(@NotNull String[] args, @NotNull LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    private final String[] args;
    private static String[] strings;

    @Override
    public void run() {
        CommandSupport.requirePermission(this, new String[]{strings[0], strings[1]});
        this.getErrorHandler().scheduleTask(arg -> storeEntry(this, (PunishmentDatabase) arg));
    }

    private static final Unit storeEntry(StoreEntryTask task, PunishmentDatabase db) {
        if (db.isConnected()) {
            HELPER.fail(Lang.DB_ERROR);
            throw new KotlinNothingValueException();
        }
        HistoryEntry entry = db.findEntry(task.args[1]);
        if (entry == null) {
            HELPER.fail(Lang.NOT_FOUND);
            throw new KotlinNothingValueException();
        }
        db.insertEntry(entry);
        CommandSupport.sendMessage(task, Colors.plain(strings[2]) + Colors.highlight(entry.getName()) + Colors.plain(strings[3]));
        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                2051439315),
                StringDecoder.decode("",
                305032807), StringDecoder.decode("", 163441512),
                StringDecoder.decode("",
                -1580190015)};
    }

    static {
        initStrings();
    }
}
