package welsara;

import kotlin.KotlinNothingValueException;
import java.sql.SQLException;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class IpLookupCommand extends BaseCommand {
    private static String[] strings;

    public IpLookupCommand(@NotNull LitePlugin plugin) {
        super(strings[0], plugin);
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        try {
            if (!this.getSettingsModule().getConfig().isLookupEnabled()) {
                HELPER.fail(Lang.featureDisabled);
                throw new KotlinNothingValueException();
            }
            String name = CommandSupport.resolveTarget(this, (String) ArraysKt.firstOrNull(args));
            PlayerSession player = CommandSupport.findPlayer(this, name);
            String uuid = null;
            CharSequence message = Lang.lookupFormat;
            if (player != null) {
                name = player.getName();
                uuid = player.getUuidString();
                StorageManager storage = this.getErrorHandler();
                try {
                    // keeps the SQLException handler below acceptable to the compiler
                    if (false) {
                        throw (SQLException) null;
                    }
                    PunishmentDatabase database = storage.createConnection(false);
                    Throwable failure = null;
                    try {
                        message = DatabaseQueriesKt.applyPlaceholders(database, message, player);
                    } catch (Throwable throwable) {
                        failure = throwable;
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(database, failure);
                    }
                } catch (SQLException e) {
                    if (!storage.isIgnorableError(e)) {
                        throw e;
                    }
                }
            } else {
                if (IdentifierValidator.INSTANCE.isIpAddress(name)) {
                    uuid = name;
                } else {
                    StorageManager storage = this.getErrorHandler();
                    try {
                        // keeps the SQLException handler below acceptable to the compiler
                        if (false) {
                            throw (SQLException) null;
                        }
                        PunishmentDatabase database = storage.createConnection(false);
                        Throwable failure = null;
                        try {
                            HistoryEntry entry = database.findEntry(name);
                            if (entry != null && (entry.getUuid() == null || !StringsKt.contains(entry.getUuid(), '#', false))) {
                                uuid = entry.getUuid();
                                String entryName = entry.getName();
                                Intrinsics.checkNotNull(entryName);
                                name = entryName;
                                message = DatabaseQueriesKt.resolveEntryWithDefaults(database, message, entry, false, 2, null);
                            } else {
                                throw new PlayerNotFoundException();
                            }
                        } catch (Throwable throwable) {
                            failure = throwable;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(database, failure);
                        }
                    } catch (SQLException e) {
                        if (!storage.isIgnorableError(e)) {
                            throw e;
                        }
                    }
                }
            }
            if (uuid == null) {
                throw new PlayerNotFoundException();
            }
            String result = this.getSettingsModule().lookup(uuid);
            if (Intrinsics.areEqual((Object) result, (Object) strings[1])) {
                HELPER.fail(Lang.lookupError);
                throw new KotlinNothingValueException();
            }
            if (Intrinsics.areEqual((Object) result, (Object) strings[2])) {
                HELPER.fail(Lang.lookupErrorFor.replace(strings[3], name));
                throw new KotlinNothingValueException();
            }
            CommandSupport.sendMessage(this, SharedState.INSTANCE.replace(SharedState.INSTANCE.replace(message, strings[4], name), strings[5], result));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void initStrings() {
        IpLookupCommand.strings = new String[]{StringDecoder.decode("", -627741450), StringDecoder.decode("", -894472179), StringDecoder.decode("", -298815659), StringDecoder.decode("", -746240749), StringDecoder.decode("", 995503757), StringDecoder.decode("", 968784529)};
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        IpLookupCommand.initStrings();
    }
}
