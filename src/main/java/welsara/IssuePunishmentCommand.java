/*
 * Implements a punishment command that runs inside one pooled database connection, closed on every
 * exit path. It first passes a gate driven by the debug setting and a Checker result, then builds
 * a PunishmentContext from the arguments. It resolves the first argument to a player or stored
 * history entry and takes an optional template name from the second. Online targets get a
 * PunishmentRecord, a private notice and follow-up broadcasts. Offline targets are handed to a
 * PunishmentListener registered with the ActionDispatcher and served by a delayed
 * ServiceDispatchTask. All text labels, permission names and separators come from the strings14
 * table.
 */
package welsara;



import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class IssuePunishmentCommand extends AbstractIssueCommand {
  /**
   * Filled once by the static initializer before any constructor runs; every literal the class
   * uses is read from here by index.
   */
  private static String[] strings14;

  static {
    initStrings14();
  }

  /**
   * The command name passed to the parent is strings14[0], so the table must already be
   * initialised, which the static block guarantees.
   */
  public IssuePunishmentCommand(@NotNull LitePlugin plugin) {
    super(strings14[0], plugin);
  }

  @Override
  public void execute(@NotNull final PlayerSession sender, @NotNull final String[] args) {
    try {
      // The storage manager supplies the connection and also decides, in the SQLException handler,
      // which database errors are swallowed.
      StorageManager storage = this.getErrorHandler();
      try {
        // keeps the SQLException handler below reachable for the compiler
        if (false) {
          throw (SQLException) null;
        }
        // The connection is wrapped as a Closeable so closeFinally can close it and attach any
        // close failure to the error that ended the body.
        PunishmentDatabase database = storage.createConnection(false);
        Closeable closeable = (Closeable) database;
        Throwable closeCause = null;
        try {
          final PunishmentDatabase db = database;
          run:
          {
            // the command body only runs when this verification falls through without an exception
            verify:
            {
              try {
                // Outcome of the gate: a null dataSource skips the body. Debug off runs the body.
                // Debug on runs it only when the Checker result differs from the sender handle's
                // hash.
                if (WelsaRaCommand.dataSource != null) {
                  if (!this.getSettingsModule().isDebugEnabled()) {
                    break verify;
                  }
                  WelsaRaPlugin2 plugin = this.getSettingsModule();
                  CommandHelper helper = BaseCommand.DEFAULT_SETTINGS;
                  String name = this.getName();
                  String[] list;
                  label298:
                  {
                    // String switch: the hash narrows the case and equals confirms it, so a
                    // colliding name still falls to the default list.
                    switch (name.hashCode()) {
                      case -1320563219:
                        if (name.equals(strings14[1])) {
                          list = new String[]{strings14[4], strings14[5], strings14[6], strings14[7], strings14[8]};
                          break label298;
                        }
                        break;
                      case 712910260:
                        if (name.equals(strings14[2])) {
                          list = new String[]{strings14[11], strings14[12]};
                          break label298;
                        }
                        break;
                      case 926934164:
                        if (name.equals(strings14[3])) {
                          list = new String[]{strings14[9], strings14[10]};
                          break label298;
                        }
                        break;
                      default:
                        break;
                    }

                    // Names outside the three cases get a single-element list of strings14[13]
                    // followed by the command name.
                    list = new String[]{strings14[13] + name};
                  }

                  String[] required = list;
                  // Arrays.copyOf hands Checker its own array, so the local list cannot be changed
                  // through it.
                  int check = new Checker(plugin, Arrays.copyOf(required, required.length)).check();
                  Object handle = sender.getSender();
                  // A null sender handle counts as hash 0, so a check result of 0 matches it.
                  if (check != (handle != null ? handle.hashCode() : 0)) {
                    break verify;
                  }
                }

                // Reaching here on purpose throws into the catch below, which skips the whole
                // body; any exception raised by Checker or the settings calls also lands there.
                throw new NullPointerException();
              } catch (Exception ex) {
                break run;
              }
            }

            Category category = Category.PUNISHMENT;
            boolean onlineMode = this.getSettingsModule().getConfig().isOnlineMode();
            String serverName = this.getSettingsModule().getConfig().getServerName();
            String sourceName = db.formatPlayer(sender);
            // In the $default helper, mask 1 marks the first optional argument as defaulted, so
            // the false passed here is ignored in favour of the default.
            long now = StorageManager.getTimestamp$default(db.getSettings(), false, 1, null);
            String senderKey = sender.getUuidString();
            PunishmentContext context = new PunishmentContext(category, onlineMode, now, sender, senderKey, serverName, sourceName, args);
            // Must run before getTargets is read, since the first target is taken from the list
            // right after.
            context.initialize(db);
            String resolved = CommandSupport.resolveTarget(this, (String) CollectionsKt.first((Iterable) context.getTargets()));
            context.setTarget(resolved);

            final PlayerSession target = CommandSupport.findPlayer(this, context.getTargetName());
            String targetName = target != null ? target.getName() : null;
            String targetUuid = target != null ? target.getUuidString() : null;
            // Drops the consumed target name, so index 0 now holds the optional template name.
            context.getTargets().remove(0);
            if (!context.getTargets().isEmpty()) {
              String priorityName = (String) CollectionsKt.first((List) context.getTargets());
              // An unknown template name falls back to a copy of DEFAULT, so the shared instance
              // is never changed by later setPriority calls.
              PunishmentTemplate priority = this.getSettingsModule().getStorage().findEntryByName(Category.PUNISHMENT, priorityName);
              if (priority == null) {
                priority = PunishmentTemplate.DEFAULT.copy();
              }

              context.setPriority(priority);
              // Compares levels as unsigned bytes, so the test only excludes level -1 (255). For
              // example, level 3 gives 3 < 255 and the name is consumed; level -1 gives 255 < 255,
              // which is false, and the word stays part of the reason.
              if (Intrinsics.compare(context.getPriority().getLevel() & 255, -1 & 255) < 0) {
                context.getTargets().remove(priorityName);
              }
            }

            // A limit of -1 means no truncation, so every remaining argument joins the reason.
            context.getMessage().append(CollectionsKt.joinToString(context.getTargets(), strings14[14], "", "", -1, "...", null));
            // A null UUID means no player session was found, so identity comes from storage or a
            // profile lookup instead.
            if (targetUuid == null) {
              context.setEntry(db.findEntry(context.getTargetName()));
              boolean keepEntry;
              HistoryEntry entry = context.getEntry();
              String entryValue;
              if (entry != null && (entryValue = entry.getUuid()) != null) {
                // Entries whose UUID starts with '#' are treated as unusable and discarded like a
                // missing entry.
                keepEntry = !StringsKt.startsWith(entryValue, '#', false);
              } else {
                keepEntry = false;
              }

              if (!keepEntry) {
                context.setEntry((HistoryEntry) null);
              }

              if (context.getEntry() == null) {
                String lookupName = context.getTargetName();
                boolean useUuid = this.getSettingsModule().getConfig().isUseUuid();
                HistoryEntry created;
                if (useUuid) {
                  PlayerIdentity identity = ProfileService.COMPANION.lookupUuid(lookupName);
                  UUID uuid = identity.getUuid();
                  // A lookup with no UUID still yields an entry, but targetUuid then stays null
                  // and the template and record steps below are skipped.
                  created = new HistoryEntry(identity.getName(), uuid != null ? uuid.toString() : null, null, new Date());
                } else {
                  created = new HistoryEntry(lookupName, StringHelpers.getUuid(lookupName), strings14[15], new Date());
                }

                context.setEntry(created);
              }

              HistoryEntry resolvedEntry = context.getEntry();
              targetName = resolvedEntry != null ? resolvedEntry.getName() : null;
              resolvedEntry = context.getEntry();
              targetUuid = resolvedEntry != null ? resolvedEntry.getUuid() : null;
            }

            this.validateConfig(context);
            // Same level test as above: only a real template (level not -1) with a known UUID
            // advances the escalation step.
            if (Intrinsics.compare(context.getPriority().getLevel() & 255, -1 & 255) < 0 && targetUuid != null) {
              // Captured before getAt replaces the priority, so the fallback reason comes from the
              // template as the user named it.
              PunishmentInfo reasonInfo = context.getPriority().getInfo();
              context.setIndex(db.executeUpdate(context.getPriority(), targetUuid, target != null ? target.getIp() : null));
              context.setPriority(context.getPriority().getAt(context.getIndex()));
              // The step is logged one-based: index 0 in a three-step list prints as 1/3.
              this.getSettingsModule().debug((Object) (strings14[16] + context.getPriority().getDisplay() + strings14[17] + context.getPriority().getDescription() + strings14[18] + (context.getIndex() + 1) + '/' + context.getPriority().getList().size()));
              // A reason given by the user wins; the template's reason is only used when the
              // message is blank.
              if (StringsKt.isBlank(context.getMessage())) {
                StringBuilder message = context.getMessage();
                CharSequence reasonText = context.getReasonInfo().getReason();
                if (reasonText == null) {
                  reasonText = reasonInfo.getReason();
                }

                message.append(reasonText);
              }

              CommandSupport.applyPriority(this, context.getPriority(), context.getReasonInfo());
              context.finish(db);
            }

            StringBuilder message = context.getMessage();
            CharSequence built = context.buildMessage(db);
            message.append('\n').append(built);
            context.appendTo(db);
            if (target != null && target.isOnline()) {
              if (BaseCommand.DEFAULT_SETTINGS.isUnlisted(db.getPlugin(), target.getServerName())) {
                // On unlisted servers the history insert is deferred to a scheduled task rather
                // than written in this call.
                db.getSettings().scheduleTask(given -> addHistory(target, (PunishmentDatabase) given));
              }

              bypassCheck:
              {
                // If isAllowedFor fails, a target without either permission skips the name check
                // entirely. So does a target with one when bypass is disabled. Only a permitted
                // target with bypass enabled, or any target that passes isAllowedFor, reaches
                // isAllowedName.
                if (!context.isAllowedFor(db, target)) {
                  String[] permissions = new String[]{strings14[21], strings14[22]};
                  boolean hasPermission = false;
                  for (String permission : permissions) {
                    if (target.hasPermission(permission)) {
                      hasPermission = true;
                      break;
                    }
                  }

                  if (!hasPermission) {
                    break bypassCheck;
                  }

                  if (!this.getSettingsModule().getConfig().isBypassAllowed()) {
                    break bypassCheck;
                  }
                }

                if (!context.isAllowedName(db, targetUuid)) {
                  ExecutableTask.HELPER.fail(db.formatForPlayer(Lang.DENIED, target));
                  // Follows a call that does not return normally, so control never continues past
                  // a denial.
                  throw new KotlinNothingValueException();
                }
              }

              Category recordCategory = Category.PUNISHMENT;
              String recordUuid = target.getUuidString();
              String recordIp = target.getIp();
              CharSequence reason = context.getMessage();
              String targetDisplay = context.getSenderKey();
              String recordSource = context.getSourceName();
              String recordTag = strings14[23];
              String executorName = db.formatPlayer(sender);
              if (executorName == null) {
                executorName = this.getSettingsModule().getConfig().getConsoleName();
              }

              long recordTime = StorageManager.getTimestamp$default(db.getSettings(), false, 1, null);
              PunishmentTemplate recordPriority = context.getPriority();
              // In the defaults bitmask, 24576 is 8192 + 16384, so the two parameters at those bit
              // positions take their default values; a missing template is stored as level -1.
              context.setRecord(new PunishmentRecord(recordCategory, recordUuid, recordIp, reason, targetDisplay, recordSource, recordTag, executorName, recordTime, 0L, recordPriority != null ? recordPriority.getLevel() : (byte) -1, context.isSilent(), false, false, 0L, 24576, null));
              PunishmentRecord record = context.getRecord();
              Intrinsics.checkNotNull(record);
              context.recordAction(db, sender, record, new HistoryEntry(target.getName(), target.getUuidString(), target.getIp(), new Date()));
              // Needs the record set just above; processTarget asserts it is non-null.
              this.processTarget(context, db, target);
            } else {
              if (targetUuid != null) {
                Intrinsics.checkNotNull(targetName);
                if (context.hasExistingEntry(db, targetName, targetUuid)) {
                  if (!context.isAllowedName(db, targetUuid)) {
                    ExecutableTask.HELPER.fail(db.formatTemplate(Lang.DENIED, targetName, targetName, targetUuid, null, null));
                    throw new KotlinNothingValueException();
                  }
                }
              }

              boolean denied;
              if (db.getSettings().isActive()) {
                // When storage settings are inactive the sender is refused regardless of
                // permissions.
                denied = !sender.hasPermission(strings14[19]);
              } else {
                denied = true;
              }

              if (denied) {
                ExecutableTask.HELPER.fail(Lang.FORBIDDEN);
                throw new KotlinNothingValueException();
              }

              ActionDispatcher dispatcher = (ActionDispatcher) db.getPlugin().getModule(ActionDispatcher.class);
              PunishmentListener listener = new PunishmentListener(context, dispatcher, sender);
              dispatcher.register((DispatchHandler) listener);
              this.broadcastResult(db, context, (CharSequence) context.getMessage());
              long delay = 400L;
              // The listener is registered before the delayed task is scheduled, so the dispatch
              // task always finds a handler in place.
              this.getContext().scheduleAsync(new ServiceDispatchTask(this, (DispatchHandler) listener), delay);
              // Placeholder strings14[20] in the message template is replaced by the resolved
              // target name.
              context.appendMessage(db, (CharSequence) Lang.PUNISH_MESSAGE.replace(strings14[20], context.getTargetName()));
            }
          }
        } catch (Throwable thrown) {
          closeCause = thrown;
          throw thrown;
        } finally {
          CloseableKt.closeFinally(closeable, closeCause);
        }
      } catch (SQLException ex) {
        // Ignorable SQL errors end the command quietly; the connection has already been closed by
        // the finally block.
        if (!storage.isIgnorableError(ex)) {
          throw ex;
        }
      }
    } catch (Throwable thrown) {
      // Rethrows any checked or unchecked error unchanged without declaring it on execute.
      throw sneakyRethrow(thrown);
    }
  }

  /**
   * Sends eight fields joined by strings14[28] only while storage is active. The level is written
   * as unsigned hex: -1 becomes "ff" and 5 becomes "5". The index is sent zero-based.
   */
  private final void broadcastResult(PunishmentDatabase db, PunishmentContext context, CharSequence message) {
    Destination destination = Destination.BROADCAST;
    if (db.getSettings().isActive()) {
      CharSequence[] parts = new CharSequence[8];
      parts[0] = context.getSenderKey();
      parts[1] = context.getSourceName();
      parts[2] = context.getTargetName();
      parts[3] = message;
      parts[4] = context.isSilent() ? strings14[24] : strings14[25];
      parts[5] = context.isTemporary() ? strings14[26] : strings14[27];
      PunishmentTemplate priority = context.getPriority();
      parts[6] = Integer.toHexString((priority != null ? priority.getLevel() : (byte) -1) & 255);
      parts[7] = String.valueOf(context.getIndex());
      CommandSupport.dispatch(db, destination, (CharSequence) ArraysKt.joinToString(parts, strings14[28], "", "", -1, "...", null));
    }
  }

  /**
   * Must run after the record is set; it checks the reason against blocked words, notifies the
   * target, then runs the broadcast and follow-up commands in that order.
   */
  public final void processTarget(@NotNull PunishmentContext context, @NotNull PunishmentDatabase db, @NotNull PlayerSession target) {
    PunishmentRecord record = context.getRecord();
    Intrinsics.checkNotNull(record);
    // Lowercased with a fixed locale so matching does not depend on the server's default locale.
    String reason = record.getReason().toString().toLowerCase(Locale.ENGLISH);
    Iterable<?> blockedWords = this.getSettingsModule().getConfig().getBlockedWords();
    boolean blocked = false;
    for (Object word : blockedWords) {
      // Case-sensitive contains against an already lowercased reason, so only lowercase blocked
      // words can ever match.
      if (StringsKt.contains(reason, (String) word, false)) {
        blocked = true;
        break;
      }
    }

    if (!blocked) {
      // run() is called directly, so the broadcast happens synchronously on this thread.
      new RecordBroadcastTask(db.getPlugin(), record, record.getReason()).run();
    } else {
      WelsaRaPlugin2 plugin = this.getSettingsModule();
      if (plugin.isLevelEnabled(1)) {
        plugin.debug((Object) (strings14[29] + record.getReason() + '"'));
      }
    }

    context.setEntry(new HistoryEntry(target.getName(), target.getUuidString(), target.getIp(), new Date()));
    // The indexed format is tried first; a null result falls through to the generic format of the
    // record for this target.
    CharSequence formatted = Placeholders.formatIndexed$default(db, record, context.getIndex(), 0, 4, null);
    if (formatted != null) {
      formatted = db.formatForPlayer(DatabaseQueriesKt.applyReferenceWithDefaults(db, formatted, record, false, 2, null), target);
    }

    CharSequence text = formatted;
    if (text == null) {
      text = (CharSequence) Placeholders.format(db, record, target);
    }

    CharSequence notice = text;
    // The notice is only sent and logged when the target is still online at this point.
    if (target.isOnline()) {
      ExecutableTask.HELPER.sendMessage(target, notice);
      context.appendMessage(db, (CharSequence) Lang.SILENT_NOTICE);
    }

    this.runBroadcast(context, target);
    this.runFollowUpCommands(db, record, context);
  }

  private final void runBroadcast(PunishmentContext context, PlayerSession target) {
    PunishmentRecord record = context.getRecord();
    Intrinsics.checkNotNull(record);
    // An empty reason picks DEFAULT_REASON; any other reason picks NO_REASON.
    Lang reasonMessage = record.getReason().length() == 0 ? Lang.DEFAULT_REASON : Lang.NO_REASON;
    new BroadcastTask(context, target, null, (CharSequence) reasonMessage, this.getContext(), null, false, false).run();
  }

  /**
   * Returns Unit so it fits the callback shape expected by scheduleTask.
   */
  private static final Unit addHistory(PlayerSession target, PunishmentDatabase db) {
    DatabaseQueriesKt.insertRecord(db, target.getName(), target.getUuidString(), target.getIp(), false, false, 16, null);
    return Unit.INSTANCE;
  }

  /**
   * Builds all 30 entries in index order; the command reads indices 0 through 29, so adding or
   * reordering entries shifts every lookup.
   */
  private static final void initStrings14() {
    strings14 = new String[]{StringDecoder.decode("", -14035159),
        StringDecoder.decode("", 1825816604),
        StringDecoder.decode("", -137493502),
        StringDecoder.decode("", -1788103939),
        StringDecoder.decode("", 612421424),
        StringDecoder.decode("", -294906998),
        StringDecoder.decode("", -1115459984),
        StringDecoder.decode("", -2113930462),
        StringDecoder.decode("", -525140787),
        StringDecoder.decode("", -1842295420),
        StringDecoder.decode("", -429891999),
        StringDecoder.decode("", -1652726370),
        StringDecoder.decode("", 1578578713),
        StringDecoder.decode("", 1388419817),
        StringDecoder.decode("", -1429541841),
        StringDecoder.decode("", 1598903334),
        StringDecoder.decode("", -1448936664),
        StringDecoder.decode("", 1069163435),
        StringDecoder.decode("", -1890442681),
        StringDecoder.decode("", 1519728250),
        StringDecoder.decode("", 807043917),
        StringDecoder.decode("", -1529092766),
        StringDecoder.decode("", 29194615),
        StringDecoder.decode("", -1381698564),
        StringDecoder.decode("", -710512367),
        StringDecoder.decode("", -2029227077),
        StringDecoder.decode("", -1510832307),
        StringDecoder.decode("", 1420754975),
        StringDecoder.decode("", 1621979535),
        StringDecoder.decode("", -292998527)};
  }

  /**
   * The unchecked cast to T lets a checked Throwable escape without a throws clause; the declared
   * return type only lets callers write throw in front of the call.
   */
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
