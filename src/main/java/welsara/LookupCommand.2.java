package welsara;

import java.sql.SQLException;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class LookupCommand extends BaseCommand {
    private static String[] strings;

    public LookupCommand(@NotNull LitePlugin plugin) {
        super(strings[0], plugin);
    }

    @Override
    public void execute(@NotNull Player2 sender, @NotNull String[] args) {
        try {
            if (!this.getWelsaRa().getConfig().isLookupEnabled()) {
                HELPER.fail(Messages3.featureDisabled);
                throw new CommandAbortException();
            }
            String name = AliasResolver.resolveName(this, (String) ArraysKt.firstOrNull(args));
            Player2 player = AliasResolver.findPlayer(this, name);
            String uuid = null;
            CharSequence message = Messages3.lookupFormat;
            if (player != null) {
                name = player.getName();
                uuid = player.getUuid();
                ConfigManager configManager = this.getConfigManager();
                try {
                    // keeps the SQLException handler below acceptable to the compiler
                    if (false) {
                        throw (SQLException) null;
                    }
                    Database2 database = configManager.getDatabase(false);
                    Throwable failure = null;
                    try {
                        message = database.formatPlayer(message, player);
                    } catch (Throwable throwable) {
                        failure = throwable;
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(database, failure);
                    }
                } catch (SQLException sQLException) {
                    if (!configManager.handleException(sQLException)) {
                        throw sQLException;
                    }
                }
            } else {
                if (IdentifierValidator.INSTANCE.isIpAddress(name)) {
                    uuid = name;
                } else {
                    ConfigManager configManager = this.getConfigManager();
                    try {
                        // keeps the SQLException handler below acceptable to the compiler
                        if (false) {
                            throw (SQLException) null;
                        }
                        Database2 database = configManager.getDatabase(false);
                        Throwable failure = null;
                        try {
                            Entry2 entry = database.findEntry(name);
                            if (entry != null && (entry.getUuid() == null || !StringsKt.contains(entry.getUuid(), '#', false))) {
                                uuid = entry.getUuid();
                                String entryName = entry.getName();
                                Intrinsics.checkNotNull(entryName);
                                name = entryName;
                                message = DatabaseQueriesKt.formatEntry(database, message, entry, false, 2, null);
                            } else {
                                throw new PlayerNotFoundException();
                            }
                        } catch (Throwable throwable) {
                            failure = throwable;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(database, failure);
                        }
                    } catch (SQLException sQLException) {
                        if (!configManager.handleException(sQLException)) {
                            throw sQLException;
                        }
                    }
                }
            }
            if (uuid == null) {
                throw new PlayerNotFoundException();
            }
            String result = this.getWelsaRa().lookup(uuid);
            if (Intrinsics.areEqual((Object) result, (Object) strings[1])) {
                HELPER.fail(Messages3.lookupError);
                throw new CommandAbortException();
            }
            if (Intrinsics.areEqual((Object) result, (Object) strings[2])) {
                HELPER.fail(Messages3.lookupErrorFor.replace(strings[3], name));
                throw new CommandAbortException();
            }
            AliasResolver.send(this, TextUtils.replace(TextUtils.replace(message, new CharSequence[]{strings[4], name}), new CharSequence[]{strings[5], result}));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void initStrings() {
        LookupCommand.strings = new String[]{StringDecoder.decode("", -627741450), StringDecoder.decode("", -894472179), StringDecoder.decode("", -298815659), StringDecoder.decode("", -746240749), StringDecoder.decode("", 995503757), StringDecoder.decode("", 968784529)};
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        LookupCommand.initStrings();
    }
}
