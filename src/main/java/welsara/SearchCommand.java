package welsara;


import kotlin.Unit;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SearchCommand extends ExecutableTask {
    public SearchCommand(@NotNull String[] args, @NotNull LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    private final String[] args;
    private static String[] strings;

    @Override
    public void run() {
        AliasResolver.resolve(this, new String[]{strings[0], strings[1]});
        if (this.args.length <= 1) {
            HELPER.fail(Texts.error(strings[2]));
            throw new CommandException();
        }
        List list = ArrayUtils.asList(this.args);
        this.getErrorHandler().scheduleTask(arg -> applySearch(list, this, (Database2) arg));
    }

    // Stores the remainder of an argument starting with the prefix in the holder
    private static final boolean stripPrefix(String prefix, Holder nameHolder, String it) {
        boolean result;
        if (StringUtils.startsWith(it, prefix, false, 2, null)) {
            nameHolder.value = it.substring(prefix.length());
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    private static final Unit applySearch(List list, SearchCommand task, Database2 db) {
        Holder nameHolder = new Holder();
        nameHolder.value = strings[3];
        String prefix = strings[4];
        Lists.removeIf(list, arg -> stripPrefix(prefix, nameHolder, (String) arg));
        CharSequence msg = db.stripColors(Messages3.wrap(Lists.join(list, strings[5],
                null, null, 0, null, null, 62, null), true).substring(10));
        WelsaRaPlugin.record$default(task.getSenderService(), db, msg, (String) nameHolder.value, null, task.getCurrentSender().getUuid(), false, false, task.getCurrentSender(), 52, null);
        if (db.getSettings().isAsync()) {
            CharSequence[] parts = new CharSequence[]{(CharSequence) nameHolder.value, msg};
            AliasResolver.dispatch$default(db, Destination.ALL, ArrayUtils.join(parts, strings[6], null, null, 0, null, null, 62, null),
                    null, null, 12, null);
        }
        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                -2129600185),
                StringDecoder.decode("",
                -1328767318),
                StringDecoder.decode("",
                782780285), StringDecoder.decode("", 660782430),
                StringDecoder.decode("",
                -91804287), StringDecoder.decode("", -1906848145), StringDecoder.decode("", -1267940356)};
    }

    static {
        initStrings();
    }
}
