package welsara;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class LookupCommand2 extends ExecutableTask {
    public LookupCommand2(@NotNull String[] args, @NotNull LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    private final String[] args;
    private static String[] strings;

    @Override
    public void run() {
        AliasResolver.requirePermission(this, new String[]{strings[0], strings[1]});
        this.getErrorHandler().scheduleTask(arg -> storeEntry(this, (PunishmentDatabase) arg));
    }

    private static final Unit storeEntry(LookupCommand2 task, PunishmentDatabase db) {
        if (db.isConnected()) {
            HELPER.fail(Messages3.DB_ERROR);
            throw new CommandException();
        }
        Entry2 entry = db.findEntry(task.args[1]);
        if (entry == null) {
            HELPER.fail(Messages3.NOT_FOUND);
            throw new CommandException();
        }
        db.insertEntry(entry);
        AliasResolver.sendMessage(task, Colors.plain(strings[2]) + Colors.highlight(entry.getName()) + Colors.plain(strings[3]));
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
