package welsara;


import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PunishmentTask extends ExecutableTask {
    public PunishmentTask(@NotNull LitePlugin plugin, @NotNull String uuid, @NotNull String name, @Nullable String ip) {
        super(plugin);
        this.uuid = uuid;
        this.name = name;
        this.ip = ip;
    }

    private final String uuid;
    private final String name;
    private final String ip;
    private static String[] strings;

    static {
        initStrings();
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIp() {
        return this.ip;
    }

    @Override
    public void run() {
        try {
            StorageManager storage = this.getErrorHandler();
            try {
                PunishmentDatabase db = storage.createConnection(false);
                Closeable closeable = db;
                Throwable error = null;
                try {
                    PunishmentLookup lookup = new PunishmentLookup(this.name, db, null, false, 0, 28, null).build();
                    if (this.getSettingsModule().getConfig().getRequiredLevel() > 1 && db.getSettings().isActive()
                            && lookup.isActive() && !DatabaseQueriesKt.exists(db, this.getName(), null, 2, null)) {
                        Candidate match = null;
                        for (Object element : (Iterable) lookup.getCandidates()) {
                            Candidate candidate = (Candidate) element;
                            if (candidate.getRecord() != null && (candidate.getRecord().isExpired()
                                    || this.getSettingsModule().getConfig().getRequiredLevel() > 2)) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            PunishmentRecord record = match.getRecord();
                            Intrinsics.checkNotNull(record);
                            CommandSupport.notifyOne$default(db, match, record, this.getUuid(), this.getIp(), this.getName(), this.getIp(), false, 64, null);
                            if (this.getSettingsModule().getConfig().getRequiredLevel() > 2) {
                                List<Candidate> others = new ArrayList<>();
                                for (Object element : (Iterable) lookup.getCandidates()) {
                                    Candidate candidate = (Candidate) element;
                                    if (!Intrinsics.areEqual(candidate.getName(), this.getName()) && candidate.getRecord() == null
                                            && !DatabaseQueriesKt.exists(db, candidate.getName(), null, 2, null)) {
                                        others.add(candidate);
                                    }
                                }

                                for (Candidate other : others) {
                                    CommandSupport.notifyOne(db, other, match.getRecord(), other.getTarget(), this.getIp(), other.getName(), this.getIp(), true);
                                }
                            }
                        }
                    }

                    if (!lookup.isFound()) {
                        if ((lookup.isActive() && this.getSettingsModule().getConfig().isSkipExpired())
                                || (lookup.isPermanent() && this.getSettingsModule().getConfig().isSkipPermanent())
                                || lookup.getDuration() >= this.getSettingsModule().getConfig().getMinDuration()) {
                            HistoryEntry entry = lookup.getEntry();
                            if (entry == null) {
                                Intrinsics.throwJavaNpe();
                                throw new KotlinNothingValueException();
                            }
                            CharSequence msg = this.buildMessage(db, entry, lookup);
                            WelsaRaPlugin.broadcast$default(this.getCoreModule(), db, msg, Destination.PLAYER, null, null, false, false, null, 124, null);
                            if (this.getSettingsModule().getConfig().isAsyncEnabled() && db.getSettings().isActive()) {
                                db.getSettings().scheduleTask(arg -> sendNotice(msg, (PunishmentDatabase) arg));
                            }

                            String webhookUrl = getWebhookUrl(this.getContext());
                            if (webhookUrl.length() > 0) {
                                String header = db.formatEntry(Lang.ENTRY_LINE, entry, false).toString();
                                CharSequence reason = db.formatEntry(StringHelpers.format(lookup.getReasonText(), Lang.DEFAULT_SUFFIX), entry, false);
                                CharSequence title = db.formatEntry(Lang.HOOK_LINE, entry, false);
                                WebhookMessage.Companion.writeEntry(db, new WebhookMessage(webhookUrl), title, reason, WebhookMessage.Companion.parseColor(db, Lang.HOOK_TITLE), header, null);
                            }
                        }
                    }
                } catch (Throwable thrown) {
                    error = thrown;
                    throw error;
                } finally {
                    CloseableKt.closeFinally(closeable, error);
                }
            } catch (SQLException e) {
                if (!storage.isIgnorableError(e)) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final CharSequence buildMessage(@NotNull PunishmentDatabase db, @NotNull HistoryEntry entry, @NotNull PunishmentLookup lookup) {
        CharSequence duration = lookup.isTemporary()
                ? (CharSequence) Lang.DURATION_TEMPLATE.resolve(strings[1], Integer.valueOf(lookup.getDurationValue()))
                : this.ip;
        return StringHelpers.format(StringHelpers.format(DatabaseQueriesKt.resolveEntryWithDefaults(db, Lang.REASON_TEMPLATE.resolve(strings[2], duration), entry, false, 2, null), lookup.getReasonText()), Lang.DEFAULT_SUFFIX);
    }

    /** The web-hook address from the main config; empty when none is set. */
    static String getWebhookUrl(LitePlugin plugin) {
        return plugin.getDefaultFile().getString(strings[0], "");
    }

    private static final Unit sendNotice(CharSequence msg, PunishmentDatabase db) {
        CommandSupport.dispatch$default(db, Destination.PLAYER, msg, null, null, 12, null);
        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 2050153332), StringDecoder.decode("", 333997563),
                StringDecoder.decode("", 489555102)};
    }

    // Rethrows any exception, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
