/*
 * Registers one Brigadier command for each subcommand name that the default settings report for
 * the plugin options, each time the Fabric command callback fires. For every name it builds a
 * permission key from a shared prefix plus a suffix, wraps the name in a PermissionedCommand tied
 * to the registrar, and picks aliases by the command's name. It then hands a CommandDefinition to
 * the registrar together with the dispatcher. The strings table is filled once by the static
 * initializer, so it is ready before register can run.
 */
package welsara;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

public final class CommandRegistrationListener implements CommandRegistrationCallback {
   /**
    * Options given to the default settings to obtain the subcommand names.
    */
   final WelsaRaPlugin2 options;
   /**
    * Registrar that receives each definition and also acts as each command's listener and plugin
    * source.
    */
   final CommandRegistrar handler;
   /**
    * Lookup table filled once at class load; register reads indexes 0 through 28.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   public CommandRegistrationListener(WelsaRaPlugin2 options, CommandRegistrar handler) {
      this.options = options;
      this.handler = handler;
   }

   @Override
   public final void register(CommandDispatcher dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
      // One command is registered for each returned name; an empty array registers nothing.
      String[] names = BaseCommand.DEFAULT_SETTINGS.getSubcommandNames(this.options);
      for(String name : names) {
         CommandRegistrar registrar = this.handler;
         String permissionKey = strings[0];
         String suffix;
         // The hash switch, confirmed by equals, maps ten known names onto five shared suffixes:
         // four names use strings[15], three use strings[14], and strings[11], strings[12] and
         // strings[13] have one name each. A hash match whose equals fails keeps the name itself,
         // just like the default case.
         switch(name.hashCode()) {
         case -1396405339:
            if (name.equals(strings[1])) {
               suffix = strings[15];
               break;
            } else {
               suffix = name;
               break;
            }
         case 1972486690:
            if (name.equals(strings[4])) {
               suffix = strings[15];
               break;
            } else {
               suffix = name;
               break;
            }
         case 93503862:
            if (name.equals(strings[5])) {
               suffix = strings[15];
               break;
            } else {
               suffix = name;
               break;
            }
         case 1979386420:
            if (name.equals(strings[10])) {
               suffix = strings[15];
               break;
            } else {
               suffix = name;
               break;
            }
         case -840127329:
            if (name.equals(strings[3])) {
               suffix = strings[13];
               break;
            } else {
               suffix = name;
               break;
            }
         case -1062781696:
            if (name.equals(strings[6])) {
               suffix = strings[14];
               break;
            } else {
               suffix = name;
               break;
            }
         case -840405966:
            if (name.equals(strings[7])) {
               suffix = strings[12];
               break;
            } else {
               suffix = name;
               break;
            }
         case 1231784084:
            if (name.equals(strings[9])) {
               suffix = strings[14];
               break;
            } else {
               suffix = name;
               break;
            }
         case 111426262:
            if (name.equals(strings[2])) {
               suffix = strings[11];
               break;
            } else {
               suffix = name;
               break;
            }
         case 1351111124:
            if (name.equals(strings[8])) {
               suffix = strings[14];
               break;
            } else {
               suffix = name;
               break;
            }
         default:
            suffix = name;
         }

         // Example: a name not matched above keeps itself as the suffix, so the key is strings[0]
         // followed by that name.
         permissionKey = permissionKey + suffix;
         // The cast throws ClassCastException if the registrar does not implement CommandListener.
         PermissionedCommand command = new PermissionedCommand(name, name, (CommandDefinition)null, permissionKey, (CommandListener)registrar);
         SubCommand subCommand = (SubCommand)command;
         // Permission and name are read back from the new command, so the definition carries what
         // SubCommand reports.
         String permission = ((SubCommand)command).getPermission();
         LitePlugin plugin = registrar.plugin;
         String[] aliases;
         String commandName = ((SubCommand)command).getName();
         // These cases have no break after a failed equals, so control falls into the next case's
         // check: a hash hit on the first case that fails equals goes on to test strings[18], then
         // strings[17], and finally reaches the default.
         switch(commandName.hashCode()) {
         case -1320563219:
            if (commandName.equals(strings[16])) {
               aliases = new String[]{strings[19], strings[20], strings[21], strings[22], strings[23]};
               break;
            }
         case 926934164:
            if (commandName.equals(strings[18])) {
               aliases = new String[]{strings[24], strings[25]};
               break;
            }
         case 712910260:
            if (commandName.equals(strings[17])) {
               aliases = new String[]{strings[26], strings[27]};
               break;
            }
         default:
            // Any other name gets a single alias made of the strings[28] prefix followed by the
            // name.
            aliases = new String[]{strings[28] + commandName};
         }

         // Registration happens inside the loop, so an exception here stops the remaining names
         // from being registered.
         registrar.registerCommand(new CommandDefinition(subCommand, permission, plugin, aliases), dispatcher);
      }

   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1525183811), StringDecoder.decode("", 1272639267), StringDecoder.decode("", 2074394653), StringDecoder.decode("", 466578113), StringDecoder.decode("", -449462621), StringDecoder.decode("", 1039124497), StringDecoder.decode("", -2131308433), StringDecoder.decode("", 1908887243), StringDecoder.decode("", 1403178081), StringDecoder.decode("", -1100008311), StringDecoder.decode("", -1095304187), StringDecoder.decode("", -40454820), StringDecoder.decode("", -1218104583), StringDecoder.decode("", -1172327574), StringDecoder.decode("", 1944568627), StringDecoder.decode("", 1079075533), StringDecoder.decode("", 591835414), StringDecoder.decode("", -969361793), StringDecoder.decode("", -2033829172), StringDecoder.decode("", -1171516243), StringDecoder.decode("", 676283628), StringDecoder.decode("", 1216574887), StringDecoder.decode("", 1376697388), StringDecoder.decode("", -928819079), StringDecoder.decode("", 1731865591), StringDecoder.decode("", 657162523), StringDecoder.decode("", 1959839689), StringDecoder.decode("", 817441799), StringDecoder.decode("", 1675147091)};
   }
}
