package welsara;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link SubCommand} registered as a brigadier command (see {@link FabricCommandRegistrar}): the
 * command runs bare or with one greedy string of arguments, both handed to the plug-in's
 * {@link CommandListener}, which also gives the suggestions.
 */
public final class CommandDefinition implements SubCommand, Command<class_2168>, SuggestionProvider<class_2168> {
    private final SubCommand command;
    private final String permission;
    private final LitePlugin plugin;
    private final String[] aliases;

    public CommandDefinition(@NotNull SubCommand command, @Nullable String permission, @NotNull LitePlugin plugin, @NotNull String[] aliases) {
        this.command = command;
        this.permission = permission;
        this.plugin = plugin;
        this.aliases = aliases;
    }

    public SubCommand getCommand() {
        return command;
    }

    @Override
    public String getName() {
        return command.getName();
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public String[] getAliases() {
        return aliases;
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        plugin.getData().executeCommand(command, sender, args);
    }

    @Override
    public List suggest(@NotNull PlayerSession sender, @NotNull String[] args) {
        return plugin.getData().complete(this, getName(), sender, args);
    }

    /** Runs the command with the words typed after its name. */
    @Override
    public int run(CommandContext<class_2168> context) {
        String[] words = context.getInput().split(" ");
        execute(plugin.unwrapPlayer(context.getSource()), Arrays.copyOfRange(words, 1, words.length));
        return Command.SINGLE_SUCCESS;
    }

    /** Suggests completions of the last word typed. */
    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        String[] args = builder.getRemaining().split(" ", -1);
        SuggestionsBuilder last = builder.createOffset(builder.getInput().lastIndexOf(' ') + 1);
        for (Object suggestion : suggest(plugin.unwrapPlayer(context.getSource()), args)) {
            last.suggest(String.valueOf(suggestion));
        }
        return last.buildFuture();
    }
}
