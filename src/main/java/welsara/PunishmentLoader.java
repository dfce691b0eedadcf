/*
 * Imports bans, mutes and warnings from a source read over a JDBC Connection, one category at a
 * time. load calls loadRows once per category. For each row, loadRows decodes uuids stored as
 * 16-byte values, optionally reads an IP, and converts times from seconds to milliseconds. It
 * looks up the target's name with a second query and passes everything to
 * ImportTask.insertRecordWithDefaults. Mask 512 makes saved bans count in the task's own success
 * counter.
 */
package welsara;

import kotlin.jvm.internal.Intrinsics;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class PunishmentLoader extends ImportTask {
   /**
    * Byte form of PlayerSession.DEFAULT_UUID, computed once per loader and used as the operator
    * when a row has no valid 16-byte operator value.
    */
   private final byte[] consoleUuidBytes = UuidBytes.toBytes(PlayerSession.DEFAULT_UUID);
   private static String[] strings;

   static {
      initStrings();
   }

   public PunishmentLoader(@NotNull LitePlugin plugin) {
      // Mask 24 makes ImportTask use batch size 4096 and timeout 5000 instead of the 0 and 0L
      // passed here, while the table name from this class's table is kept.
      super(plugin, strings[0], strings[1], 0, 0L, 24, null);
   }

   public final byte[] getConsoleUuidBytes() {
      return this.consoleUuidBytes;
   }

   @Override
   public void load(@NotNull String database, @NotNull Connection connection, @NotNull PunishmentDatabase punishmentRecords, boolean ipAddresses) throws UnknownHostException, SQLException {
      this.loadRows(connection, ipAddresses, punishmentRecords, Category.BAN, Category.BAN.getQuery().name().toLowerCase(Locale.ENGLISH));
      this.loadRows(connection, ipAddresses, punishmentRecords, Category.MUTE, Category.MUTE.getQuery().name().toLowerCase(Locale.ENGLISH));
      this.loadRows(connection, ipAddresses, punishmentRecords, Category.WARNING, strings[2]);
   }

   private final void loadRows(Connection connection, boolean ipAddresses, PunishmentDatabase db, Category category, String suffix) throws UnknownHostException, SQLException {
      String query = strings[3] + this.getTableName() + strings[4] + suffix;
      // When debug is on, the full SQL text is logged before it runs.
      if (this.getSettingsModule().isDebugEnabled()) {
         this.getSettingsModule().debug(query);
      }

      PreparedStatement ps = connection.prepareStatement(query);
      Throwable failure = null;

      try {
         // execute returns true only when the statement produced a result set; otherwise no rows
         // are read and only the statement is closed.
         if (ps.execute()) {
            ResultSet result = ps.getResultSet();
            Throwable resultFailure = null;

            try {
               while (result.next()) {
                  // The flags value is read for every row but is used only to decide whether to
                  // read the IP.
                  int flags = result.getInt(strings[5]);
                  byte[] uuidBytes = result.getBytes(strings[6]);
                  UUID uuid = null;
                  // Only exactly 16 bytes are decoded; any other length, or a SQL NULL, leaves
                  // uuid null.
                  if (uuidBytes != null && uuidBytes.length == 16) {
                     uuid = UuidBytes.fromBytes(uuidBytes);
                  }

                  // fall back to the second uuid column when the first is missing or nil
                  if (uuid == null || Intrinsics.areEqual(uuid, NilUuid.getNilUuid())) {
                     byte[] fallbackBytes = result.getBytes(strings[7]);
                     if (fallbackBytes != null && fallbackBytes.length == 16) {
                        uuid = UuidBytes.fromBytes(fallbackBytes);
                     }
                  }

                  if (this.getSettingsModule().isDebugEnabled()) {
                     this.getSettingsModule().debug(strings[8] + uuid);
                  }

                  UUID targetUuid = uuid;
                  byte[] operatorBytes = result.getBytes(strings[9]);
                  // missing operator uuid means the console issued it
                  if (operatorBytes == null || operatorBytes.length != 16) {
                     operatorBytes = this.getConsoleUuidBytes();
                  }

                  UUID operatorUuid = UuidBytes.fromBytes(operatorBytes);
                  String ip = null;
                  if (ipAddresses) {
                     // The IP is read only when IP import was requested and flags is non-zero, and
                     // it needs at least 4 bytes. getByAddress accepts 4- or 16-byte addresses and
                     // throws UnknownHostException for other lengths, such as 5.
                     if (flags != 0) {
                        byte[] ipBytes = result.getBytes(strings[10]);
                        if (ipBytes.length >= 4) {
                           ip = InetAddress.getByAddress(ipBytes).getHostAddress();
                        }
                     }
                  }

                  String reason = result.getString(strings[11]);
                  // stored in seconds, kept in milliseconds
                  long timeStart = result.getLong(strings[12]) * 1000;
                  // getLong gives 0 for a SQL NULL, which stays 0 after scaling; 90 seconds
                  // becomes 90000.
                  long timeEnd = result.getLong(strings[13]) * 1000;
                  String targetName;
                  // A null target uuid leaves targetName null, so insertRecord falls back to
                  // resolveName(null) and gets its fixed table string as the target.
                  if (targetUuid == null) {
                     targetName = null;
                  } else {
                     // A new statement is prepared and closed for each row that has a target. Its
                     // one parameter is the target's uuid bytes, and the name is the first column
                     // of the first matching row.
                     PreparedStatement nameStatement = connection.prepareStatement(strings[14] + this.getTableName() + strings[15]);
                     Throwable nameFailure = null;

                     try {
                        nameStatement.setBytes(1, UuidBytes.toBytes(targetUuid));
                        nameStatement.execute();
                        ResultSet nameResult = nameStatement.getResultSet();
                        if (nameResult != null && nameResult.next()) {
                           targetName = nameResult.getString(1);
                        } else {
                           targetName = null;
                        }
                     } catch (Throwable e) {
                        nameFailure = e;
                        throw e;
                     } finally {
                        ResourceCloser.closeInFinally(nameStatement, nameFailure);
                     }
                  }

                  // The operator name comes from ProfileService, not from the source, with
                  // resolveUuidName's fallback when the uuid is unknown.
                  String operatorName = this.resolveUuidName(operatorUuid);
                  ImportTask.insertRecordWithDefaults(
                     this, db, targetName, reason, timeStart, timeEnd, operatorName, targetUuid, operatorUuid, ip, null, category, 512, null
                  );
               }
            } catch (Throwable e) {
               resultFailure = e;
               throw e;
            } finally {
               // Each resource is closed in its own finally block with its body's failure, so the
               // result set closes before the statement.
               ResourceCloser.closeInFinally(result, resultFailure);
            }
         }
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         ResourceCloser.closeInFinally(ps, failure);
      }
   }

   /**
    * This table is separate from ImportTask's; these indexes refer only to this class.
    */
   private static final void initStrings() {
      strings = new String[]{
         StringDecoder.decode("", -931788074),
         StringDecoder.decode("", 1582454652),
         StringDecoder.decode("", 1008180963),
         StringDecoder.decode("", -1273330815),
         StringDecoder.decode("", 202052715),
         StringDecoder.decode("", 305888527),
         StringDecoder.decode("", 233499030),
         StringDecoder.decode("", -1791101803),
         StringDecoder.decode("", 390985519),
         StringDecoder.decode("", 454979735),
         StringDecoder.decode("", -2108689397),
         StringDecoder.decode("", 1748525490),
         StringDecoder.decode("", 1439489571),
         StringDecoder.decode("", 1371476092),
         StringDecoder.decode("", 573981554),
         StringDecoder.decode("", -1251649778),
         StringDecoder.decode("", 345954439),
         StringDecoder.decode("", -2099945938),
         StringDecoder.decode("", 358669161),
         StringDecoder.decode("", 2093227056),
         StringDecoder.decode("", -1750234204),
         StringDecoder.decode("", -795651760),
         StringDecoder.decode("", 925897506)
      };
   }
}
