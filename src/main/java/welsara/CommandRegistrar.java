/*
 * Connects a plugin's commands to Fabric's command system and runs them for player sessions.
 * registerCommands loads the command config module, runs the parent registration, stores this
 * registrar on the plugin as its CommandListener and subscribes to Fabric's
 * CommandRegistrationCallback. For each definition, registerCommand skips disabled names,
 * registers the definition, then wraps each declared alias and each name-based default alias in a
 * PermissionedCommand and registers that wrapper by calling itself again. executeWithArgs drops
 * blank arguments, trims the typed name at a separator, checks permission and schedules a
 * CommandRunnable; names with no matching command are sent to a fallback command instead. Every
 * literal these methods compare against comes from the shared strings table filled once when the
 * class loads.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(status = 3)
public final class CommandRegistrar extends FabricCommandRegistrar {
    /**
     * Shared table of text constants, filled by initStrings; every method reads it by fixed index,
     * so the order of the entries in initStrings defines what each index means.
     */
    private static String[] strings;

    static {
        // Runs once at class load, so the table is filled before any instance method can index
        // into it.
        CommandRegistrar.initStrings();
    }

    public CommandRegistrar(@NotNull LitePlugin litePlugin) {
        // The parent keeps the plugin, which the methods here read as this.plugin.
        super(litePlugin);
    }

    @Override
    public boolean isApplicable() {
        // Reports the registrar as usable only while the plugin's status code is exactly 3; any
        // other value makes it inapplicable.
        return this.plugin.getStatus() == 3;
    }

    @Override
    public void executeCommand(@NotNull SubCommand command, @NotNull PlayerSession sender, @NotNull String[] args) {
        // Forwards to executeWithArgs with the subcommand's name, so both entry points share the
        // same argument cleanup, permission check and scheduling.
        this.executeWithArgs(sender, command.getName(), args);
    }

    @Override
    public void executeWithArgs(@NotNull PlayerSession sender, @NotNull String name, @NotNull String[] args) {
        // Blank arguments are only filtered out when at least one is present
        boolean noBlankArgs = true;
        // isBlank is true for empty and whitespace-only strings; one blank entry is enough to
        // force the copy below, otherwise the caller's array is reused as it is.
        for (String arg : args) {
            if (StringsKt.isBlank((CharSequence) arg)) {
                noBlankArgs = false;
                break;
            }
        }
        String[] sanitizedArgs;
        if (noBlankArgs) {
            sanitizedArgs = args;
        } else {
            List<String> nonBlankArgs = new ArrayList<>();
            for (String arg : args) {
                if (!StringsKt.isBlank((CharSequence) arg)) {
                    nonBlankArgs.add(arg);
                }
            }
            // Builds a correctly sized String array from the kept entries, preserving their order;
            // for example {"a", " ", "b"} becomes {"a", "b"}, and an all-blank input becomes an
            // empty array.
            sanitizedArgs = nonBlankArgs.toArray(new String[0]);
        }
        // Keeps only the text before the first occurrence of the separator in strings[1]; when the
        // separator is absent the third argument makes the whole name the result.
        String commandName = StringsKt.substringBefore(name, strings[1], name);
        // A null result means no command is registered under the trimmed name, which sends control
        // to the fallback path below.
        BaseCommand command = (BaseCommand) this.findCommand(commandName);
        if (command != null) {
            String permission = command.getPermission();
            // A command with a null permission can be run by any sender; a sender lacking a
            // non-null permission gets the NO_PERMISSION message and nothing is scheduled.
            if (permission != null && !sender.hasPermission(permission)) {
                ExecutableTask.HELPER.sendMessage(sender, (CharSequence) Lang.NO_PERMISSION);
                return;
            }
            // Execution is handed to the plugin through runRepeatingSync instead of running
            // inline; the runnable gets the cleaned arguments and the trimmed name.
            this.plugin.runRepeatingSync(new CommandRunnable(sender, sanitizedArgs, command, commandName));
            return;
        }
        // For an unknown name, the default settings rewrite the argument list using that name, so
        // the fallback command receives arguments shaped for it.
        String[] resolvedArgs = CommandSupport.resolveAliases(BaseCommand.DEFAULT_SETTINGS, commandName, sanitizedArgs);
        BaseCommand fallbackCommand = (BaseCommand) this.findCommand(strings[2]);
        // If the fallback command in strings[2] is not registered, throwUnsupported is called; the
        // following throw is reached only if that call returns, and it tells the compiler that
        // control cannot continue.
        if (fallbackCommand == null) {
            ThrowUtils.throwUnsupported();
            throw new KotlinNothingValueException();
        }
        // The fallback receives the trimmed name the sender typed, alongside the resolved
        // arguments.
        this.plugin.runRepeatingSync(new CommandRunnable(sender, resolvedArgs, fallbackCommand, commandName));
    }

    @Override
    public void registerCommands() {
        // The config module is loaded before the parent registration runs, and the same instance
        // is handed to the Fabric listener below, so the enabled-command checks read loaded data.
        WelsaRaPlugin2 commandConfig = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
        commandConfig.onLoad();
        super.registerCommands();
        // Stores this registrar on the plugin as its CommandListener.
        this.plugin.setData((CommandListener) this);
        // Fabric invokes this listener whenever its command dispatcher is built; it gets the
        // config module and this registrar so it can call back into registerCommand.
        CommandRegistrationCallback.EVENT.register(new CommandRegistrationListener(commandConfig, this));
    }

    @Override
    public void registerCommand(@NotNull CommandDefinition commandDefinition, @NotNull CommandDispatcher commandDispatcher) {
        WelsaRaPlugin2 commandConfig = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
        // A disabled name returns before anything is registered, so none of its declared or
        // default aliases are registered either.
        if (!commandConfig.isCommandEnabled(commandDefinition.getName())) {
            return;
        }
        super.registerCommand(commandDefinition, commandDispatcher);
        // Commands created for aliases are not expanded again
        if (commandDefinition.getCommand() instanceof PermissionedCommand) {
            return;
        }
        // Each declared alias becomes its own command: the alias picks a permission suffix, is
        // wrapped in a PermissionedCommand, gets its own alias list, is registered through this
        // method, and is then recorded with registerAlias.
        for (String alias : commandDefinition.getAliases()) {
            String name = commandDefinition.getName();
            String mappedName;
            // Matches the alias against ten table entries by hash and then by equals; several
            // aliases share a target (four map to strings[19], three to strings[18]), so they end
            // up with one permission key, and any unmatched alias keeps its own text.
            switch (alias.hashCode()) {
                case -1396405339:
                    mappedName = alias.equals(strings[5]) ? strings[19] : alias;
                    break;
                case -1062781696:
                    mappedName = alias.equals(strings[10]) ? strings[18] : alias;
                    break;
                case -840405966:
                    mappedName = alias.equals(strings[11]) ? strings[16] : alias;
                    break;
                case -840127329:
                    mappedName = alias.equals(strings[7]) ? strings[17] : alias;
                    break;
                case 93503862:
                    mappedName = alias.equals(strings[9]) ? strings[19] : alias;
                    break;
                case 111426262:
                    mappedName = alias.equals(strings[6]) ? strings[15] : alias;
                    break;
                case 1231784084:
                    mappedName = alias.equals(strings[13]) ? strings[18] : alias;
                    break;
                case 1351111124:
                    mappedName = alias.equals(strings[12]) ? strings[18] : alias;
                    break;
                case 1972486690:
                    mappedName = alias.equals(strings[8]) ? strings[19] : alias;
                    break;
                case 1979386420:
                    mappedName = alias.equals(strings[14]) ? strings[19] : alias;
                    break;
                default:
                    mappedName = alias;
                    break;
            }
            // The permission key is the strings[4] prefix followed by the mapped name, so an alias
            // with no mapping gets a key built from its own text.
            String aliasKey = strings[4] + mappedName;
            PermissionedCommand permissionedCommand = new PermissionedCommand(alias, name, commandDefinition, aliasKey, (CommandListener) this);
            String permission = permissionedCommand.getPermission();
            String commandName = permissionedCommand.getName();
            String[] commandAliases;
            // Three specific wrapper names get fixed alias lists of five, two and two entries; any
            // other name, including one that only shares a hash with them, gets a single alias
            // made of the strings[32] prefix plus the name.
            switch (commandName.hashCode()) {
                case -1320563219:
                    if (commandName.equals(strings[20])) {
                        commandAliases = new String[]{strings[23], strings[24], strings[25], strings[26], strings[27]};
                        break;
                    }
                    commandAliases = new String[]{strings[32] + commandName};
                    break;
                case 712910260:
                    if (commandName.equals(strings[21])) {
                        commandAliases = new String[]{strings[30], strings[31]};
                        break;
                    }
                    commandAliases = new String[]{strings[32] + commandName};
                    break;
                case 926934164:
                    if (commandName.equals(strings[22])) {
                        commandAliases = new String[]{strings[28], strings[29]};
                        break;
                    }
                    commandAliases = new String[]{strings[32] + commandName};
                    break;
                default:
                    commandAliases = new String[]{strings[32] + commandName};
                    break;
            }
            // The recursive call re-runs the enabled check on the wrapper's name, and because the
            // new definition wraps a PermissionedCommand it returns right after registering
            // instead of expanding aliases again.
            this.registerCommand(new CommandDefinition(permissionedCommand, permission, this.plugin, commandAliases), commandDispatcher);
            // commandDefinition is a NotNull parameter already dereferenced above, so
            // registerAlias runs on every iteration.
            if (commandDefinition != null) {
                this.registerAlias(alias, permissionedCommand);
            }
        }
        // Default aliases are picked from the definition's own name with the same three-way rule
        // as above, but from a second block of table entries (33 to 45); unmatched names get the
        // strings[45] prefix plus the name.
        String definitionName = commandDefinition.getName();
        String[] defaultAliases;
        switch (definitionName.hashCode()) {
            case -1320563219:
                if (definitionName.equals(strings[33])) {
                    defaultAliases = new String[]{strings[36], strings[37], strings[38], strings[39], strings[40]};
                    break;
                }
                defaultAliases = new String[]{strings[45] + definitionName};
                break;
            case 712910260:
                if (definitionName.equals(strings[34])) {
                    defaultAliases = new String[]{strings[43], strings[44]};
                    break;
                }
                defaultAliases = new String[]{strings[45] + definitionName};
                break;
            case 926934164:
                if (definitionName.equals(strings[35])) {
                    defaultAliases = new String[]{strings[41], strings[42]};
                    break;
                }
                defaultAliases = new String[]{strings[45] + definitionName};
                break;
            default:
                defaultAliases = new String[]{strings[45] + definitionName};
                break;
        }
        // Every default alias goes through the same mapping, wrapping, registration and
        // registerAlias steps as a declared alias, using table entries 47 to 75 instead of 4 to
        // 32.
        for (String alias : defaultAliases) {
            String name = commandDefinition.getName();
            String mappedName;
            switch (alias.hashCode()) {
                case -1396405339:
                    // The mapping pairs here mirror the declared-alias switch, with a second set
                    // of table entries for both the compared aliases and the targets.
                    mappedName = alias.equals(strings[48]) ? strings[62] : alias;
                    break;
                case -1062781696:
                    mappedName = alias.equals(strings[53]) ? strings[61] : alias;
                    break;
                case -840405966:
                    mappedName = alias.equals(strings[54]) ? strings[59] : alias;
                    break;
                case -840127329:
                    mappedName = alias.equals(strings[50]) ? strings[60] : alias;
                    break;
                case 93503862:
                    mappedName = alias.equals(strings[52]) ? strings[62] : alias;
                    break;
                case 111426262:
                    mappedName = alias.equals(strings[49]) ? strings[58] : alias;
                    break;
                case 1231784084:
                    mappedName = alias.equals(strings[56]) ? strings[61] : alias;
                    break;
                case 1351111124:
                    mappedName = alias.equals(strings[55]) ? strings[61] : alias;
                    break;
                case 1972486690:
                    mappedName = alias.equals(strings[51]) ? strings[62] : alias;
                    break;
                case 1979386420:
                    mappedName = alias.equals(strings[57]) ? strings[62] : alias;
                    break;
                default:
                    mappedName = alias;
                    break;
            }
            // The permission key for a default alias uses the strings[47] prefix.
            String aliasKey = strings[47] + mappedName;
            PermissionedCommand permissionedCommand = new PermissionedCommand(alias, name, commandDefinition, aliasKey, (CommandListener) this);
            String permission = permissionedCommand.getPermission();
            String commandName = permissionedCommand.getName();
            String[] commandAliases;
            // Same name-based alias choice as for declared aliases, reading entries 63 to 75.
            switch (commandName.hashCode()) {
                case -1320563219:
                    if (commandName.equals(strings[63])) {
                        commandAliases = new String[]{strings[66], strings[67], strings[68], strings[69], strings[70]};
                        break;
                    }
                    commandAliases = new String[]{strings[75] + commandName};
                    break;
                case 712910260:
                    if (commandName.equals(strings[64])) {
                        commandAliases = new String[]{strings[73], strings[74]};
                        break;
                    }
                    commandAliases = new String[]{strings[75] + commandName};
                    break;
                case 926934164:
                    if (commandName.equals(strings[65])) {
                        commandAliases = new String[]{strings[71], strings[72]};
                        break;
                    }
                    commandAliases = new String[]{strings[75] + commandName};
                    break;
                default:
                    commandAliases = new String[]{strings[75] + commandName};
                    break;
            }
            // As with declared aliases, the wrapper stops further expansion once it re-enters this
            // method.
            this.registerCommand(new CommandDefinition(permissionedCommand, permission, this.plugin, commandAliases), commandDispatcher);
            if (commandDefinition != null) {
                this.registerAlias(alias, permissionedCommand);
            }
        }
    }

    @Override
    public List complete(@Nullable SubCommand command, @NotNull String name, @NotNull PlayerSession sender, @NotNull String[] args) {
        // Completion is offered only when at least one argument is present and the sender holds
        // the permission in strings[118]; for example, an empty args array always yields an empty
        // list, whatever the sender's permissions.
        if (args.length != 0 && sender.hasPermission(strings[118])) {
            return BaseCommand.DEFAULT_SETTINGS.complete(command, name, sender, this.plugin, args);
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Fills the table in index order; each entry comes from StringDecoder.decode with an empty
     * first argument and an int key, and moving any entry would change what the indexes used above
     * refer to.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 657262271),
                StringDecoder.decode("", 1208686391),
                StringDecoder.decode("", 1542407267), StringDecoder.decode("", -934723097),
                StringDecoder.decode("", 1255010981),
                StringDecoder.decode("", 1590213974),
                StringDecoder.decode("", 1077293583),
                StringDecoder.decode("", -1349460273),
                StringDecoder.decode("", 84345378),
                StringDecoder.decode("", 427936651),
                StringDecoder.decode("", -165414171),
                StringDecoder.decode("", -57498379),
                StringDecoder.decode("", -331123888),
                StringDecoder.decode("", 769031221),
                StringDecoder.decode("", -657116938),
                StringDecoder.decode("", 1102621608),
                StringDecoder.decode("", -1284374307),
                StringDecoder.decode("", -1631170392),
                StringDecoder.decode("", 993758591),
                StringDecoder.decode("", -856558815),
                StringDecoder.decode("", 1152730155),
                StringDecoder.decode("", -1757459411),
                StringDecoder.decode("", -187934198),
                StringDecoder.decode("", 2058931375),
                StringDecoder.decode("", 1705294100),
                StringDecoder.decode("", 1473984365),
                StringDecoder.decode("", 1944758315),
                StringDecoder.decode("", 1703068601), StringDecoder.decode("", -259627527),
                StringDecoder.decode("", -1972402869), StringDecoder.decode("", 680841168),
                StringDecoder.decode("", -1320247452), StringDecoder.decode("", 1115444536),
                StringDecoder.decode("", 1223315960),
                StringDecoder.decode("", -58484051),
                StringDecoder.decode("", 29087947),
                StringDecoder.decode("", -276345003),
                StringDecoder.decode("", 644243144),
                StringDecoder.decode("", 1453377554),
                StringDecoder.decode("", -977560141),
                StringDecoder.decode("", -1415929831), StringDecoder.decode("", 1356388397),
                StringDecoder.decode("", -374155341), StringDecoder.decode("", 1973867629),
                StringDecoder.decode("", -1424473052), StringDecoder.decode("", 1361075043),
                StringDecoder.decode("", 431947355), StringDecoder.decode("", 386371843),
                StringDecoder.decode("", -1103548035),
                StringDecoder.decode("", 538049987),
                StringDecoder.decode("", -734853793),
                StringDecoder.decode("", -71834867),
                StringDecoder.decode("", -2010366468),
                StringDecoder.decode("", -1941190185),
                StringDecoder.decode("", -27474503),
                StringDecoder.decode("", 4681806),
                StringDecoder.decode("", -527086781),
                StringDecoder.decode("", -294677767),
                StringDecoder.decode("", -1172520102),
                StringDecoder.decode("", 460770248),
                StringDecoder.decode("", 1565796814),
                StringDecoder.decode("", -187973405),
                StringDecoder.decode("", -306053648),
                StringDecoder.decode("", -1782687033),
                StringDecoder.decode("", -541405376),
                StringDecoder.decode("", -95383717),
                StringDecoder.decode("", 2063760818),
                StringDecoder.decode("", 970707388),
                StringDecoder.decode("", 558972562),
                StringDecoder.decode("", -1688782982),
                StringDecoder.decode("", -821524663), StringDecoder.decode("", -188378907),
                StringDecoder.decode("", 967188911), StringDecoder.decode("", 376255927),
                StringDecoder.decode("", 399861910), StringDecoder.decode("", -482686926),
                StringDecoder.decode("", -1869334968),
                StringDecoder.decode("", -1868982205),
                StringDecoder.decode("", 486494231),
                StringDecoder.decode("", -2087907571),
                StringDecoder.decode("", -1907244917),
                StringDecoder.decode("", 1241639356),
                StringDecoder.decode("", 1844499795),
                StringDecoder.decode("", -2039866461), StringDecoder.decode("", 159721953),
                StringDecoder.decode("", -1600801608), StringDecoder.decode("", 1483699147),
                StringDecoder.decode("", 264911190), StringDecoder.decode("", 2057511098),
                StringDecoder.decode("", 871895420),
                StringDecoder.decode("", -67834547),
                StringDecoder.decode("", 597964469),
                StringDecoder.decode("", -927299714),
                StringDecoder.decode("", 713397358),
                StringDecoder.decode("", 1882156585),
                StringDecoder.decode("", -2041114747),
                StringDecoder.decode("", 879717068),
                StringDecoder.decode("", -2016200609),
                StringDecoder.decode("", -443503632),
                StringDecoder.decode("", 1046490800),
                StringDecoder.decode("", 1593287373),
                StringDecoder.decode("", 152415560),
                StringDecoder.decode("", 154648732),
                StringDecoder.decode("", -524188138),
                StringDecoder.decode("", 306145927),
                StringDecoder.decode("", 947600053),
                StringDecoder.decode("", -1838734183),
                StringDecoder.decode("", -1290934171),
                StringDecoder.decode("", 1927041215),
                StringDecoder.decode("", -223387877),
                StringDecoder.decode("", 319581839),
                StringDecoder.decode("", -730331457),
                StringDecoder.decode("", -1889699262), StringDecoder.decode("", -333510120),
                StringDecoder.decode("", -1187450231), StringDecoder.decode("", 1716371260),
                StringDecoder.decode("", 688084140), StringDecoder.decode("", -1679888888),
                StringDecoder.decode("", -709703901)};
    }
}
