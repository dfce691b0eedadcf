/*
 * Reacts to a player joining by looking up punishments for that player and telling them about it.
 * onPlayerJoin collects the player's name, uuid and ip, along with the storage, source and
 * settings modules. It then schedules checkJoin on the storage manager and passes the shared
 * handled flag to runPunishTask. checkJoin searches by uuid and address, falls back to a name
 * search, and hands any record it finds to deliverMessage. deliverMessage sends the join notice
 * and the formatted record message.
 */
package welsara;


import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.jetbrains.annotations.NotNull;

@IncludeInScan
@Metadata(status = 0)
public final class PlayerJoinListener implements PluginListener {
   /**
    * Supplies the modules and the platform, and handles component registration.
    */
   private final LitePlugin host;
   private static String[] strings;

   static {
      loadStrings();
   }

   @EventHandler
   public final void onPlayerJoin(@NotNull PlayerJoinEvent event) {
      InetAddress inetAddress;
      Player player = event.getPlayer();

      StorageManager database = (StorageManager)this.host.getModule(StorageManager.class);
      WelsaRaPlugin source = (WelsaRaPlugin)this.host.getModule(WelsaRaPlugin.class);
      WelsaRaPlugin2 settings = (WelsaRaPlugin2)this.host.getModule(WelsaRaPlugin2.class);
      HostPlatform platform = this.host.getPlatform();
      // Throws with a fixed message when no platform is set. The next line also needs the platform
      // to be a BukkitPlatform.
      RuntimeChecks.requireNonNullOrThrow(platform, strings[0]);
      String playerName = ((BukkitPlatform) platform).getPlayerName(player);
      InetSocketAddress playerIp = player.getAddress();
      // ip stays null when the player has no socket address or that address has no InetAddress.
      String ip = (playerIp == null) ? null : ((inetAddress = playerIp.getAddress()) == null) ? null : inetAddress.getHostAddress();
      String uuid = player.getUniqueId().toString();
      // Shared with the scheduled task, which sets it to true once a message has been delivered.
      BooleanRef handled = new BooleanRef();

      database.scheduleTask(given -> checkJoin(player, uuid, ip, settings, source, playerName, this, handled, database, (PunishmentDatabase) given));
      // handled.element is read as soon as scheduleTask returns. It is true here only if checkJoin
      // has already run and delivered a message.
      source.runPunishTask(playerName, ip, uuid, database.getIdentity(), handled.element);
   }

   private final void deliverMessage(PunishmentDatabase database, PlayerSession session, String uuid, String playerName, String address, PunishmentRecord record, WelsaRaPlugin source, WelsaRaPlugin2 settings, PunishmentDatabase context) {
      try {
         // The join notice is sent only when the config enables it, and it goes out by uuid
         // through runNow.
         if (settings.getConfig().isJoinNoticeEnabled()) {
            source.runNow(uuid, database.formatForPlayer(DatabaseQueriesKt.applyReferenceWithDefaults(database, (CharSequence) Lang.joinNotice, record, false, 2, null), session), true);
         }
      } finally {
         // This runs in a finally block, so the record message is sent even when the join notice
         // fails; any exception from the notice still propagates afterwards.
         RuntimeChecks.requireNonNull(record);
         source.sendMessage(session, Placeholders.format(database, record, playerName, uuid, address, null, -1));
      }

   }

   public PlayerJoinListener(@NotNull LitePlugin host) {
      this.host = host;
   }

   public PlayerJoinListener registerListener() {
      LitePlugin plugin = this.host;
      // The listener registers itself as the only component. Returning this allows chaining, which
      // register relies on.
      ListenerComponent[] components = new ListenerComponent[]{(ListenerComponent)this};
      plugin.registerComponents(components);
      return this;
   }

   // Looks up a punishment by uuid and address first, then optionally by name.
   private static final Unit checkJoin(Player player, String uuid, String address, WelsaRaPlugin2 settings, WelsaRaPlugin source, String playerName, PlayerJoinListener listener, BooleanRef handled, StorageManager database, PunishmentDatabase db) {
      PunishmentDatabase context = db;
      PlayerSession session = db.getPlugin().unwrapPlayer(player);
      PunishmentRecord record = DatabaseQueriesKt.findRecord(db, uuid, address, Category.PLAYER, false, false, 24, null);
      if (settings.isLevelEnabled(4)) {
         // At debug level 4, the found record and whether it is non-null are logged.
         settings.debug((Object) (strings[1] + record + strings[2] + (record != null) + ')'));
      }
      if (record != null) {
         // If removePending returns true, no message is sent. Returning here also skips the name
         // search and leaves handled false.
         if (source.removePending(record, playerName)) {
            return Unit.INSTANCE;
         }
         RuntimeChecks.requireNonNull(session);
         RuntimeChecks.requireNonNull(source);
         RuntimeChecks.requireNonNull(settings);
         listener.deliverMessage(db, session, uuid, playerName, address, record, source, settings, context);
         handled.element = true;
      }
      // The name search runs only when nothing was delivered above and the config allows it, so at
      // most one record message goes out per join.
      if (!handled.element && settings.getConfig().isNameLookupEnabled()) {
         PunishmentRecord nameRecord = DatabaseQueriesKt.findRecordScoped(db, playerName, uuid, database.getIdentity(), null, 8, null);
         if (nameRecord != null) {
            RuntimeChecks.requireNonNull(session);
            RuntimeChecks.requireNonNull(source);
            RuntimeChecks.requireNonNull(settings);
            listener.deliverMessage(db, session, uuid, playerName, address, nameRecord, source, settings, context);
            handled.element = true;
         }
      }
      return Unit.INSTANCE;
   }

   public ListenerComponent register() {
      return (ListenerComponent) registerListener();
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", -1254089806), StringDecoder.decode("", -377490595),
            StringDecoder.decode("", -1025097197)};
   }

}
