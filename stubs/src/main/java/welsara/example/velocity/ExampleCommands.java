// The example Velocity host's CommandManager (a stand-in for the proxy's own): keeps the registered
// commands by alias and runs a command line as the proxy does: CommandExecuteEvent first, then the
// command if the event was not denied and the source has the command's permission.
package welsara.example.velocity;

import com.velocitypowered.api.command.Command;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

final class ExampleCommands implements CommandManager {

    /** What became of a command line. */
    enum Outcome { RAN, CANCELLED, UNKNOWN }

    private record Invocation(CommandSource source, String[] arguments) implements SimpleCommand.Invocation {
    }

    private final EventManager events;
    private final Map<String, Command> commands = new ConcurrentHashMap<>();

    ExampleCommands(EventManager events) {
        this.events = events;
    }

    @Override
    public void register(String alias, Command command, String... otherAliases) {
        commands.put(alias.toLowerCase(Locale.ROOT), command);
        for (String other : otherAliases) {
            commands.put(other.toLowerCase(Locale.ROOT), command);
        }
    }

    @Override
    public CompletableFuture<Boolean> executeAsync(CommandSource source, String cmdLine) {
        try {
            return CompletableFuture.completedFuture(run(source, cmdLine) == Outcome.RAN);
        } catch (Throwable t) {
            return CompletableFuture.failedFuture(t);
        }
    }

    Outcome run(CommandSource source, String cmdLine) {
        CommandExecuteEvent event = events.fire(new CommandExecuteEvent(source, cmdLine)).join();
        if (!event.getResult().isAllowed()) {
            return Outcome.CANCELLED;
        }
        String[] words = cmdLine.split(" ", -1);
        Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (!(command instanceof SimpleCommand simple)) {
            return Outcome.UNKNOWN;
        }
        Invocation invocation = new Invocation(source, Arrays.copyOfRange(words, 1, words.length));
        if (!simple.hasPermission(invocation)) {
            return Outcome.UNKNOWN;
        }
        simple.execute(invocation);
        return Outcome.RAN;
    }

    /** The registered aliases, sorted. */
    Set<String> aliases() {
        return new TreeSet<>(commands.keySet());
    }
}
