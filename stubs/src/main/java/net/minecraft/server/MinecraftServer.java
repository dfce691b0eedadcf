// Stand-in for Minecraft's MinecraftServer: the server thread (tasks handed to method_19537 run
// there, in order), the player manager, the command manager and the console's command source.
package net.minecraft.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager;
    private final class_2168 console;
    private volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread t = new Thread(task, "Server thread");
        thread = t;
        return t;
    });
    private final boolean onlineMode = true;

    public MinecraftServer(class_2170 commandManager, Consumer<class_2561> consoleOutput) {
        this.commandManager = commandManager;
        this.console = new class_2168("Server", 4, null, consoleOutput);
    }

    /** getCommandSource: the console, permission level 4 */
    public class_2168 method_3739() {
        return console;
    }

    /** isOnlineMode: the stand-in server checks players' accounts, as a default server does */
    public boolean method_3828() {
        return onlineMode;
    }

    /** isOnThread */
    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** execute: runs the task on the server thread */
    public void method_19537(Runnable task) {
        executor.execute(task);
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** Stops the server thread once the tasks handed to it have run. */
    public void stop() {
        executor.shutdown();
    }
}
