package welsara;


import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BroadcastMessageTask extends ExecutableTask {
    public BroadcastMessageTask(@NotNull String[] args, @NotNull LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    private final String[] args;
    private static String[] strings;

    @Override
    public void run() {
        CommandSupport.requirePermission(this, new String[]{strings[0], strings[1]});
        if (this.args.length <= 1) {
            HELPER.fail(Colors.error(strings[2]));
            throw new KotlinNothingValueException();
        }
        List list = ArraysKt.toMutableList(this.args);
        this.getErrorHandler().scheduleTask(arg -> broadcastMessage(list, this, (PunishmentDatabase) arg));
    }

    // Stores the remainder of an argument starting with the prefix as the group, and drops that argument
    private static final boolean stripPrefix(String prefix, Ref.ObjectRef group, String arg) {
        boolean result;
        if (StringsKt.startsWith(arg, prefix, false)) {
            group.element = arg.substring(prefix.length());
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    private static final Unit broadcastMessage(List list, BroadcastMessageTask task, PunishmentDatabase db) {
        Ref.ObjectRef group = new Ref.ObjectRef();
        group.element = strings[3];
        String prefix = strings[4];
        CollectionsKt.retainAll(list, arg -> stripPrefix(prefix, group, (String) arg));
        CharSequence msg = db.stripColors(Lang.wrap(CollectionsKt.joinToString(list, strings[5],
                "", "", -1, "...", null), true).substring(10));
        WelsaRaPlugin.broadcast$default(task.getCoreModule(), db, msg, (String) group.element, null, task.getCurrentSender().getUuidString(), false, false, task.getCurrentSender(), 52, null);
        if (db.getSettings().isActive()) {
            CharSequence[] parts = new CharSequence[]{(CharSequence) group.element, msg};
            CommandSupport.dispatch(db, Destination.ALL, ArraysKt.joinToString(parts, strings[6], "", "", -1, "...", null));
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
