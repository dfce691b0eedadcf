package welsara;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class RecordBroadcastTask extends ExecutableTask {
    public RecordBroadcastTask(@NotNull LitePlugin plugin, @NotNull PunishmentRecord target, @NotNull CharSequence message) {
        super(plugin);
        this.target = target;
        this.message = message;
    }

    private final PunishmentRecord target;
    private final CharSequence message;

    @Override
    public void run() {
        if (!this.getSettingsModule().getConfig().isBroadcastEnabled()) {
            return;
        }
        this.getErrorHandler().scheduleTask(arg -> broadcast(this, (PunishmentDatabase) arg));
    }

    private final Lang selectMessage() {
        return this.target.isPermanent() ? Lang.PERMANENT : Lang.TEMPORARY;
    }

    private static final Unit broadcast(RecordBroadcastTask task, PunishmentDatabase db) {
        GuardModule tracker = (GuardModule) db.getPlugin().getModule(GuardModule.class);
        CharSequence template = Placeholders.findMessage(db, task.target, 0, 0, 6, null);
        if (template == null) {
            template = task.selectMessage();
        }
        CommandSupport.reply(task, Placeholders.format(db, task.target, task.getCurrentSender(), template, 0L, 8, null));
        if (!tracker.isFlagged((byte) 1, task.getCurrentSender().getUuidString()) && task.getSettingsModule().getConfig().isNotifyEnabled()) {
            PlayerSession sender = task.getCurrentSender();
            CharSequence senderName = Lang.NAME_TEMPLATE.resolve(strings[0],
                    task.getSettingsModule().getConfig().isUseDisplayName() ? task.getCurrentSender().getDisplayName() : task.getCurrentSender().getName());
            String msg = Placeholders.format(db, task.target, sender,
                    Placeholders.replace(senderName, strings[1], task.message), 0L, 8, null);
            WelsaRaPlugin.broadcast$default(task.getCoreModule(), db, msg, strings[2], Category.PUNISHMENT, String.valueOf(task.target.getId()), false, false, null, 112, null);
            CommandSupport.dispatch$default(db, Destination.SERVER, msg, null, null, 12, null);
        }
        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 457816413),
                StringDecoder.decode("", 626080044),
                StringDecoder.decode("", -1490418268)};
    }

    private static String[] strings;
    static {
        initStrings();
    }
}
