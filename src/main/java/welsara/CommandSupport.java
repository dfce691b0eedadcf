package welsara;

import kotlin.text.StringsKt;

/** Helpers of the commands: the target, the sender's permission, the server scope and replies. */
public final class CommandSupport {
    private CommandSupport() {
    }

    public static void sendMessage(ExecutableTask task, CharSequence message) {
        ExecutableTask.HELPER.sendMessage(task.getCurrentSender(), message);
    }

    /** The target typed by the sender, or the sender himself when none is given. */
    public static String resolveTarget(ExecutableTask task, String name) {
        if (name != null) {
            return name;
        }
        PlayerSession sender = task.getCurrentSender();
        if (!sender.isPlayer()) {
            ExecutableTask.HELPER.fail(Lang.NOT_PLAYER);
        }
        return sender.getName();
    }

    /** Ends the command unless the sender has at least one of the permissions. */
    public static void requirePermission(ExecutableTask task, String... permissions) {
        PlayerSession sender = task.getCurrentSender();
        for (String permission : permissions) {
            if (sender.hasPermission(permission)) {
                return;
            }
        }
        ExecutableTask.HELPER.fail(Lang.NO_PERMISSION);
    }

    /** The stored entry of a name, UUID or IP; when none is stored, an entry holding only what was typed. */
    public static HistoryEntry findEntry(PunishmentDatabase db, String target, boolean required) {
        HistoryEntry entry = db.findEntry(target);
        if (entry != null) {
            return entry;
        }
        if (required) {
            ExecutableTask.HELPER.fail(Lang.PLAYER_NOT_FOUND);
        }
        if (IdentifierValidator.INSTANCE.isIpAddress(target)) {
            return new HistoryEntry(null, null, target, null);
        }
        if (IdentifierValidator.isUuid(target)) {
            return new HistoryEntry(null, target, null, null);
        }
        return new HistoryEntry(target, null, null, null);
    }

    /** The server scope: the last argument that names a server of the host, else the given default. */
    public static String resolveServerScope(ExecutableTask task, PlayerSession sender, String[] args, String scope) {
        for (int i = args.length - 1; i > 0; i--) {
            for (Object server : task.getContext().getPlatform().getNames()) {
                if (args[i].equalsIgnoreCase(String.valueOf(server))) {
                    return String.valueOf(server);
                }
            }
        }
        return scope;
    }

    /** The online player of that name, or null. */
    public static PlayerSession findPlayer(ExecutableTask task, String name) {
        for (PlayerSession player : task.getContext().getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public static long parseId(ExecutableTask task, String text) {
        Long id = StringsKt.toLongOrNull(text);
        if (id == null) {
            ExecutableTask.HELPER.fail(Lang.NOT_FOUND);
        }
        return id;
    }

    /** The arguments for the main command when an alias of it was typed: the alias, then the arguments. */
    public static String[] resolveAliases(CommandHelper helper, String name, String[] args) {
        String[] resolved = new String[args.length + 1];
        resolved[0] = name;
        System.arraycopy(args, 0, resolved, 1, args.length);
        return resolved;
    }

    /** Ends the command when the template step is kept for another server than the sender's. */
    public static void applyPriority(ExecutableTask task, PunishmentTemplate priority, PunishmentInfo info) {
        String server = info.getServer();
        if (server != null && !server.equalsIgnoreCase(task.getCurrentSender().getServerName())) {
            ExecutableTask.HELPER.fail(Lang.NO_PERMISSION);
        }
    }

    public static void dispatch(PunishmentDatabase db, Destination destination, CharSequence message) {
        ((ActionDispatcher) db.getPlugin().getModule(ActionDispatcher.class)).dispatch(destination, db, message.toString(), 0L);
    }

    /** Same as {@link #sendMessage(ExecutableTask, CharSequence)}. */
    public static void reply(ExecutableTask task, CharSequence message) {
        sendMessage(task, message);
    }

    /** {@link #dispatch(PunishmentDatabase, Destination, CharSequence)}: the two optional values the mask marks are left out. */
    public static void dispatch$default(PunishmentDatabase db, Destination destination, CharSequence message, Object target, Object extra, int mask, Object marker) {
        dispatch(db, destination, message);
    }

    /**
     * Tells the staff on every server that the account {@code name} ({@code target}) shares an address
     * with {@code candidate}, whose punishment is {@code record}; {@code silent} keeps it to the ones
     * who see silent notices.
     */
    public static void notifyOne(PunishmentDatabase db, Candidate candidate, PunishmentRecord record, String target, String address, String name, String reason, boolean silent) {
        String message = Placeholders.format(db, record, name, target, address, candidate.getName(), -1);
        ((WelsaRaPlugin) db.getPlugin().getModule(WelsaRaPlugin.class)).broadcast(db, message, Destination.PLAYER, record.getCategory(), target, true, silent, null);
    }

    /** {@link #notifyOne}; bit 64 of the mask leaves {@code silent} out (false). */
    public static void notifyOne$default(PunishmentDatabase db, Candidate candidate, PunishmentRecord record, String target, String address, String name, String reason, boolean silent, int mask, Object marker) {
        notifyOne(db, candidate, record, target, address, name, reason, (mask & 64) == 0 && silent);
    }
}
