package welsara;


import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class BanLoader extends ImportTask {
    private static String[] strings;

    static {
        initStrings();
    }

    public BanLoader(@NotNull LitePlugin plugin) {
        super(plugin, strings[0], null, 0, 0L, 28, null);
    }

    @Override
    public void load(
            @NotNull String str,
            @NotNull Connection connection,
            @NotNull PunishmentDatabase database,
            boolean includeIpBans
    ) throws SQLException {
        PreparedStatement prepareStatement = connection.prepareStatement(strings[1]);

        Throwable error = null;
        try {
            boolean success = prepareStatement.execute();

            if (success) {
                ResultSet resultSet = prepareStatement.getResultSet();

                Throwable resultError = null;
                try {
                    while (resultSet.next()) {
                        String string = resultSet.getString(strings[2]);
                        String string2 = resultSet.getString(strings[3]);
                        String string3 = resultSet.getString(strings[4]);
                        long j = resultSet.getLong(strings[5]) * 1000;
                        long j2 = resultSet.getLong(strings[6]) * 1000;

                        RuntimeChecks.checkNotNull((Object) string2);
                        ImportTask.insertRecordWithDefaults(this, database, string, string2, j, j2, string3, null, null, null, null, null, 1984, null);
                    }

                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {
                    resultError = e;
                    throw e;
                } finally {
                    AutoCloseableKt.closeFinally(resultSet, resultError);
                }
            }

            Unit unit = Unit.INSTANCE;
        } catch (Throwable e2) {
            error = e2;
            throw e2;
        } finally {
            AutoCloseableKt.closeFinally(prepareStatement, error);
        }

        if (includeIpBans) {
            long now = StorageManager.getTimestamp$default(getErrorHandler(), false, 1, null);
            PreparedStatement ipBanStatement = connection.prepareStatement(strings[7]);

            Throwable ipBanError = null;
            try {
                boolean success = ipBanStatement.execute();

                if (success) {
                    ResultSet resultSet = ipBanStatement.getResultSet();

                    Throwable ipResultError = null;
                    try {
                        while (resultSet.next()) {
                            String string = resultSet.getString(strings[8]);
                            String string2 = resultSet.getString(strings[9]);
                            long j = -1;

                            String string3 = strings[10];
                            String string4 = resolveName(string);

                            addEntry(
                                    database,
                                    new PunishmentRecord(
                                            Category.IMPORTED,
                                            string4,
                                            string2,
                                            strings[11],
                                            resolveName(string3),
                                            string3,
                                            strings[12],
                                            null,
                                            now,
                                            j,
                                            (byte) 0,
                                            false,
                                            true,
                                            false,
                                            0L,
                                            27648,
                                            null
                                    ),
                                    getSuccessCounter(),
                                    getFailureCounter()
                            );

                            if (string4 != null) {
                                LitePlugin plugin = getContext();
                                RuntimeChecks.checkNotNull((Object) string);
                                new SessionUpdateTask(plugin, string, string4, strings[13]).run();
                            }
                        }

                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable e3) {
                        ipResultError = e3;
                        throw e3;
                    } finally {
                        AutoCloseableKt.closeFinally(resultSet, ipResultError);
                    }
                }

                Unit unit = Unit.INSTANCE;
            } catch (Throwable e4) {
                ipBanError = e4;
                throw e4;
            } finally {
                AutoCloseableKt.closeFinally(ipBanStatement, ipBanError);
            }
        }
    }

  
    private static final void initStrings() {
        String[] strings2 = new String[14];
    
        strings2[0] = StringDecoder.decode("", 589851109);
        strings2[1] = StringDecoder.decode("", 1188758906);
        strings2[2] = StringDecoder.decode("", -288342412);
        strings2[3] = StringDecoder.decode("", -794155716);
        strings2[4] = StringDecoder.decode("", -370109859);
        strings2[5] = StringDecoder.decode("", -309439097);
        strings2[6] = StringDecoder.decode("", -2137060416);
        strings2[7] = StringDecoder.decode("", -1401505732);
        strings2[8] = StringDecoder.decode("", -126374379);
        strings2[9] = StringDecoder.decode("", -1373737208);
        strings2[10] = StringDecoder.decode("", 457330243);
        strings2[11] = StringDecoder.decode("", 2044453004);
        strings2[12] = StringDecoder.decode("", -2010513037);
        strings2[13] = StringDecoder.decode("", 1977919304);
    
        strings = strings2;
    }
    

}
