/*
 * Bridges Bukkit's command and tab-completion callbacks to the plugin's own command objects. On
 * load it starts the WelsaRaPlugin2 module, registers itself as the plugin's command listener, and
 * makes the host plugin the tab completer of each declared command the server resolves. It then
 * sets the permission-denied text on the commands it owns; reload only refreshes that text.
 * handleCommand drops blank arguments, looks the command up by name, checks its permission and
 * runs it directly or through the scheduler. Unknown names go through alias resolution to a
 * fallback command. Message parts and lookup names come from the static strings table, filled
 * before any instance exists.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(status = 0)
public final class BukkitCommands extends BukkitCommandRegistrar {
   /**
    * Filled once by the static initializer; entries 1 to 4 build debug messages, 6 is the
    * namespace prefix, 7 the fallback command name and 8 the completion permission.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   public BukkitCommands(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public void onLoad() {
      ((WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class)).onLoad();
      // Listener, completers and permission messages are all set before super.onLoad() runs, so
      // they are in place when the base registrar does its own loading.
      this.plugin.setData((CommandListener) this);
      this.registerTabCompleters();
      this.overridePermissionMessages();
      super.onLoad();
   }

   @Override
   public void onUnload() {
   }

   @Override
   public void reload() {
      // Only the permission text is refreshed, picking up a changed Lang.NO_PERMISSION; tab
      // completers keep what onLoad set.
      this.overridePermissionMessages();
   }

   private final void registerTabCompleters() {
      WelsaRaPlugin2 welsara = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
      HostPlatform platform = this.plugin.getPlatform();
      Plugin bukkitPlugin = BukkitPlatform.asPlugin$default((BukkitPlatform) platform, null, 1, null);
      // Iterates only over commands declared in the plugin description; a label the server does
      // not resolve to a PluginCommand is skipped.
      Map commands = bukkitPlugin.getDescription().getCommands();
      for (Map.Entry entry : (Set<Map.Entry>) commands.entrySet()) {
         String label = (String) entry.getKey();
         PluginCommand command = bukkitPlugin.getServer().getPluginCommand(label);
         if (command != null) {
            // When an existing completer on a command owned by another plugin is about to be
            // replaced, this is logged at debug level 1; the replacement still happens.
            if (command.getTabCompleter() != null && !Intrinsics.areEqual(command.getPlugin(), this.plugin)) {
               welsara.debug(1, strings[1] + label + strings[2] + command.getTabCompleter() + '!');
            }

            // Every resolved command gets the host plugin as completer, whatever plugin owns it,
            // so completion requests reach this plugin.
            command.setTabCompleter((TabCompleter) bukkitPlugin);
            if (!Intrinsics.areEqual(command.getPlugin(), this.plugin)) {
               welsara.debug(1, strings[3] + label + strings[4] + command.getPlugin().getDescription().getName() + '!');
            }
         }
      }
   }

   private final void overridePermissionMessages() {
      HostPlatform platform = this.plugin.getPlatform();
      Plugin bukkitPlugin = BukkitPlatform.asPlugin$default((BukkitPlatform) platform, null, 1, null);
      Map commands = bukkitPlugin.getDescription().getCommands();
      for (Map.Entry entry : (Set<Map.Entry>) commands.entrySet()) {
         String label = (String) entry.getKey();
         PluginCommand command = bukkitPlugin.getServer().getPluginCommand(label);
         // Unlike tab completers, the permission message is set only where the command's owning
         // plugin equals this.plugin.
         if (command != null && Intrinsics.areEqual(command.getPlugin(), this.plugin)) {
            command.setPermissionMessage(HexColors.INSTANCE.translate(Lang.NO_PERMISSION.toString()));
         }
      }
   }

   @Override
   public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
      return this.handleCommand(sender, command, label, args);
   }

   /**
    * Always returns true, so Bukkit never falls back to printing usage text; denial and unknown
    * commands are reported by message instead. A null command makes the label serve as the name.
    */
   public final boolean handleCommand(@NotNull CommandSender sender, @Nullable Command command, @NotNull String label, @NotNull String[] args) {
      // Scanning first lets the usual case reuse the array without copying: ["ban", "", "Steve"]
      // becomes ["ban", "Steve"], while ["ban", "Steve"] passes through as the same array.
      boolean noBlank = true;
      for (String arg : args) {
         if (StringsKt.isBlank(arg)) {
            noBlank = false;
            break;
         }
      }

      String[] sanitizedArgs;
      if (noBlank) {
         sanitizedArgs = args;
      } else {
         List<String> kept = new ArrayList<>();
         for (String arg : args) {
            if (!StringsKt.isBlank(arg)) {
               kept.add(arg);
            }
         }
         sanitizedArgs = kept.toArray(new String[0]);
      }

      // session can be null here; each checkNotNull below then throws a NullPointerException
      // before any command runs.
      PlayerSession session = this.plugin.unwrapPlayer(sender);
      String name;
      if (command == null || (name = command.getName()) == null) {
         name = label;
      }

      // commandName keeps the full name for lookup and alias resolution; noPrefix only becomes the
      // display name handed to the command, e.g. a 13-character name with the prefix yields its
      // last 4 characters.
      String commandName = name;
      String noPrefix = commandName;
      // drop the 9-character namespace prefix
      if (StringsKt.startsWith(commandName, strings[6], false)) {
         noPrefix = noPrefix.substring(9);
      }

      BaseCommand cmd = (BaseCommand) this.findCommand(commandName);
      if (cmd != null) {
         String requiredPermission = cmd.getPermission();
         // A command with no permission runs for any sender.
         if (requiredPermission != null) {
            Intrinsics.checkNotNull(session);
            if (!session.hasPermission(requiredPermission)) {
               ExecutableTask.HELPER.sendMessage(session, (CharSequence) Lang.NO_PERMISSION);
               return true;
            }
         }

         Intrinsics.checkNotNull(session);
         this.executeSubcommand(session, sanitizedArgs, cmd, noPrefix);
         return true;
      }

      // Unknown names are turned into an argument list by the default alias settings and handed to
      // the fallback command; if no fallback is registered the sender gets Lang.UNKNOWN_COMMAND.
      String[] resolvedArgs = CommandSupport.resolveAliases(BaseCommand.DEFAULT_SETTINGS, commandName, sanitizedArgs);
      BaseCommand fallback = (BaseCommand) this.findCommand(strings[7]);
      if (fallback == null) {
         Intrinsics.checkNotNull(session);
         ExecutableTask.HELPER.sendMessage(session, (CharSequence) Lang.UNKNOWN_COMMAND);
         return true;
      }

      Intrinsics.checkNotNull(session);
      this.executeSubcommand(session, resolvedArgs, fallback, noPrefix);
      return true;
   }

   @Override
   public List complete(@Nullable SubCommand context, @NotNull String label, @NotNull PlayerSession session, @NotNull String[] args) {
      // Completion is offered only when at least one argument is present and the session holds the
      // permission in strings[8]; otherwise an empty list is returned.
      if (args.length != 0 && session.hasPermission(strings[8])) {
         return BaseCommand.DEFAULT_SETTINGS.complete(context, label, session, this.plugin, args);
      }
      return CollectionsKt.emptyList();
   }

   private final void executeSubcommand(PlayerSession session, String[] args, BaseCommand cmd, String displayName) {
      // Commands flagged async are wrapped in a CommandRunnable and handed to runRepeatingSync
      // instead of running in the calling thread; others run at once through executeSafely.
      if (cmd.isAsync()) {
         this.plugin.runRepeatingSync((Runnable) new CommandRunnable(session, args, cmd, displayName));
      } else {
         cmd.executeSafely(session, args, displayName);
      }
   }

   /**
    * Called from the static block, so the table exists before any constructor or method uses it.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -137282927),
            StringDecoder.decode("", -451871036),
            StringDecoder.decode("", 536912118),
            StringDecoder.decode("", 40368712),
            StringDecoder.decode("", 878492140),
            StringDecoder.decode("", 1568988012),
            StringDecoder.decode("", 1031441575),
            StringDecoder.decode("", 920496250),
            StringDecoder.decode("", -933689640)};
   }
}
