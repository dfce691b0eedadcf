package welsara;

import java.util.Date;

/**
 * Fills the placeholders of the plug-in's messages (the helpers behind {@link DatabaseQueriesKt}'s
 * message functions). The names and uuids of players go through
 * {@link DatabaseQueriesKt#replacePlaceholders}. The placeholders of a record (reason, dates, operator)
 * and of the free templates, and the per-template custom messages, were hidden text of this class that
 * is not in this tree: those parts give the text back as it is, and {@link #findMessage} finds no
 * custom message, so the callers use their default messages.
 */
public final class Placeholders {
    private Placeholders() {
    }

    /** The text with each {@code placeholder} replaced by the value. */
    public static String replace(CharSequence text, CharSequence placeholder, Object value) {
        return SharedState.INSTANCE.replace(text, placeholder.toString(), String.valueOf(value));
    }

    /**
     * The formatted name and the display name of the player (a uuid or a name): the online player's
     * display name, or the given text when the player is not online.
     */
    public static Pair resolveNames(PunishmentDatabase db, String player) {
        WelsaRaPlugin plugin = (WelsaRaPlugin) db.getPlugin().getModule(WelsaRaPlugin.class);
        PlayerSession session = plugin.findByUuid(player);
        if (session == null) {
            for (PlayerSession online : db.getPlugin().getOnlinePlayers()) {
                if (player.equalsIgnoreCase(online.getName())) {
                    session = online;
                }
            }
        }
        String name = session != null ? session.getDisplayName() : player;
        return new Pair(name, name);
    }

    /** The placeholders that need no player or record; their names are not in this tree. */
    public static CharSequence replaceAll(PunishmentDatabase db, CharSequence message) {
        return message;
    }

    /** The message with the name and uuid of the entry's player filled in. */
    public static CharSequence formatEntry(PunishmentDatabase db, HistoryEntry entry, CharSequence template, boolean expandFullIp) {
        return fill(db, template, entry.getName(), entry.getUuid(), expandFullIp);
    }

    /** The message with the name and uuid of the player filled in. */
    public static CharSequence formatPlayer(PunishmentDatabase db, PlayerSession session, CharSequence template, boolean expand) {
        return fill(db, template, db.formatPlayer(session), session.getUuidString(), expand);
    }

    /** {@link #formatPlayer(PunishmentDatabase, PlayerSession, CharSequence, boolean)}; bit 4 of the mask leaves {@code expand} out (false). */
    public static CharSequence formatPlayer(PunishmentDatabase db, PlayerSession session, CharSequence template, boolean expand, int mask, Object marker) {
        return formatPlayer(db, session, template, (mask & 4) == 0 && expand);
    }

    /** A free template filled with the given values; their placeholder names are not in this tree. */
    public static CharSequence formatTemplate(PunishmentDatabase db, String player, String arg1, String arg2, String arg3, String hoverPlayer, Date date, CharSequence message, boolean colored, int mask, Object marker) {
        return message;
    }

    /** The message with the record's values filled in; their placeholder names are not in this tree. */
    public static CharSequence formatRecord(PunishmentDatabase db, PunishmentRecord record, CharSequence message, long now, boolean includeId) {
        return message;
    }

    /** {@link #formatRecord(PunishmentDatabase, PunishmentRecord, CharSequence, long, boolean)}; bits 4 and 8 of the mask leave {@code now} (the time now) and {@code includeId} (false) out. */
    public static CharSequence formatRecord(PunishmentDatabase db, PunishmentRecord record, CharSequence message, long now, boolean includeId, int mask, Object marker) {
        return formatRecord(db, record, message, (mask & 4) != 0 ? System.currentTimeMillis() : now, (mask & 8) == 0 && includeId);
    }

    /** The custom message of the record's template, or null for none (the caller's default message). */
    public static CharSequence findMessage(PunishmentDatabase db, PunishmentRecord record, int variant, int step) {
        return null;
    }

    /** {@link #findMessage(PunishmentDatabase, PunishmentRecord, int, int)}; bits 2 and 4 of the mask leave {@code variant} (-1) and {@code step} (0) out. */
    public static CharSequence findMessage(PunishmentDatabase db, PunishmentRecord record, int variant, int step, int mask, Object marker) {
        return findMessage(db, record, (mask & 2) != 0 ? -1 : variant, (mask & 4) != 0 ? 0 : step);
    }

    /** The custom message of the record's template step, or null for none. */
    public static CharSequence formatIndexed$default(PunishmentDatabase db, PunishmentRecord record, int index, int step, int mask, Object marker) {
        return findMessage(db, record, index, step, mask, marker);
    }

    /** The message about the record for the player, with the record's and the player's values filled in. */
    public static String format(PunishmentDatabase db, PunishmentRecord record, PlayerSession session, CharSequence message, long now) {
        return formatPlayer(db, session, formatRecord(db, record, message, now, false), false).toString();
    }

    /** {@link #format(PunishmentDatabase, PunishmentRecord, PlayerSession, CharSequence, long)}; bit 8 of the mask leaves {@code now} (the time now) out. */
    public static String format(PunishmentDatabase db, PunishmentRecord record, PlayerSession session, CharSequence message, long now, int mask, Object marker) {
        return format(db, record, session, message, (mask & 8) != 0 ? System.currentTimeMillis() : now);
    }

    /** The punishment message for the player: the record's custom message, or the default one for a permanent or temporary punishment. */
    public static String format(PunishmentDatabase db, PunishmentRecord record, PlayerSession session) {
        return format(db, record, session, defaultMessage(db, record, -1), System.currentTimeMillis());
    }

    /** The punishment message for a player known by name, uuid and address (one who is logging in). */
    public static String format(PunishmentDatabase db, PunishmentRecord record, String name, String uuid, String ip, String server, int variant) {
        CharSequence message = formatRecord(db, record, defaultMessage(db, record, variant), System.currentTimeMillis(), false);
        return fill(db, message, name, uuid, false).toString();
    }

    /** A command of a punishment template, with the values of the punishment's sender filled in. */
    public static String formatCommand(PunishmentDatabase db, String command, PunishmentContext context) {
        return formatPlayer(db, context.getSender(), command, false).toString();
    }

    /** The message for a player whose address is in the given country (found by the country lookup); its text is not in this tree, so the country is given. */
    public static CharSequence renderTemplate(PunishmentDatabase db, String country, String server) {
        return country;
    }

    /** {@link DatabaseQueriesKt#replacePlaceholders} with the name and uuid, each standing in for the other when missing. */
    private static CharSequence fill(PunishmentDatabase db, CharSequence template, String name, String uuid, boolean expand) {
        String id = uuid != null ? uuid : name;
        if (id == null) {
            return template;
        }
        return DatabaseQueriesKt.replacePlaceholders(db, template, name != null ? name : id, id, expand);
    }

    private static CharSequence defaultMessage(PunishmentDatabase db, PunishmentRecord record, int variant) {
        CharSequence message = findMessage(db, record, variant, 0);
        if (message == null) {
            message = record.isPermanent() ? Lang.PERMANENT_PUNISHMENT : Lang.TEMPORARY_PUNISHMENT;
        }
        return message;
    }
}
