// The example Fabric host: loads the mod jars of a folder in one class loader (as Fabric Loader
// does), applies their accessor mixins (Mixins), calls their "main" entry points, builds the
// server's brigadier dispatcher through CommandRegistrationCallback, starts a stand-in server
// (SERVER_STARTING) and lists the commands; then plays its input lines as players logging in
// (ServerLoginConnectionEvents.QUERY_START, waiting for the LoginSynchronizer's futures),
// chatting, running commands and quitting, or as console commands. Commands run on the server
// thread through the dispatcher. At end of input it stops the server (SERVER_STOPPING).
//
// Input lines:
//   join NAME IP        chat NAME TEXT       as NAME COMMAND...
//   quit NAME           anything else: a console command
package welsara.example.fabric;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.jar.JarFile;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_155;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3248;
import net.minecraft.class_7157;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class FabricHost {

    private final PrintStream out;
    private final List<ModFile> mods = new ArrayList<>();
    private final Map<String, Client> players = new ConcurrentHashMap<>();
    private URLClassLoader loader;
    private Mixins mixins;
    private MinecraftServer server;

    private FabricHost(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) {
        File pluginsDir = args.length > 0 ? new File(args[0]) : new File("plugins");
        System.exit(run(pluginsDir, new InputStreamReader(System.in), System.out));
    }

    /** Runs the host over the mods in pluginsDir until input ends; returns the exit status. */
    public static int run(File pluginsDir, Reader input, PrintStream out) {
        FabricHost host = new FabricHost(out);
        try {
            host.start(pluginsDir);
            host.read(new BufferedReader(input));
            return 0;
        } catch (IOException | ReflectiveOperationException e) {
            e.printStackTrace(out);
            return 1;
        } finally {
            host.stop();
        }
    }

    private void start(File pluginsDir) throws IOException, ReflectiveOperationException {
        FabricLoaderImpl fabric = FabricLoaderImpl.INSTANCE;
        fabric.clear();
        fabric.setConfigDir(pluginsDir.toPath());
        fabric.addMod(new ModFile("minecraft", "Minecraft", class_155.GAME_VERSION));
        fabric.addMod(new ModFile("fabric-api", "Fabric API", "stand-in"));
        fabric.addMod(new ModFile("fabric-permissions-api-v0", "fabric-permissions-api", "stand-in"));
        List<URL> jars = new ArrayList<>();
        File[] files = pluginsDir.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File file : files == null ? new File[0] : files) {
            try (JarFile jar = new JarFile(file)) {
                ModFile mod = ModFile.read(jar);
                if (mod != null) {
                    mods.add(mod);
                    fabric.addMod(mod);
                    jars.add(file.toURI().toURL());
                }
            }
        }
        loader = new URLClassLoader(jars.toArray(new URL[0]), FabricHost.class.getClassLoader());
        mixins = new Mixins(loader, System.err);
        for (ModFile mod : mods) {
            for (String config : mod.mixinConfigs) {
                mixins.addConfig(config);
            }
        }
        for (ModFile mod : mods) {
            for (String entryPoint : mod.mainEntryPoints) {
                ((ModInitializer) loader.loadClass(entryPoint).getDeclaredConstructor().newInstance()).onInitialize();
            }
            out.println("enabled: " + mod.getName() + " " + mod.getVersion().getFriendlyString());
        }

        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {
        }, class_2170.class_5364.DEDICATED);
        server = new MinecraftServer(new class_2170(dispatcher), text -> out.println("[console] " + text.getString()));
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        TreeSet<String> names = new TreeSet<>();
        for (CommandNode<class_2168> command : dispatcher.getRoot().getChildren()) {
            names.add(command.getName());
        }
        for (String name : names) {
            out.println("command: " + name);
        }
    }

    private void read(BufferedReader reader) {
        while (true) {
            String line;
            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace(out);
                return;
            }
            if (line == null) {
                return;
            }
            if (line.isBlank()) {
                continue;
            }
            try {
                handle(line.trim());
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        }
    }

    private void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> join(words[1], words[2]);
            case "chat" -> out.println("[chat " + player(words[1]).name + "] " + words[2]);
            case "as" -> {
                class_3222 player = player(words[1]).player;
                onServerThread(() -> server.method_3734().method_44252(player.method_64396(), words[2]));
            }
            case "quit" -> quit(player(words[1]));
            default -> onServerThread(() -> server.method_3734().method_44252(server.method_3739(), line));
        }
    }

    /** A stand-in client logs in; the login goes on once the futures the mods wait for are done. */
    private void join(String name, String ip) throws ReflectiveOperationException {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Client client = new Client(name);
        class_2535 connection = new class_2535(new InetSocketAddress(ip, 25565), client);
        GameProfile profile = new GameProfile(uuid, name);
        class_3248 login = mixins.create(class_3248.class,
                new Class<?>[] {MinecraftServer.class, class_2535.class, GameProfile.class}, server, connection, profile);
        List<Future<?>> waitFor = new ArrayList<>();
        ServerLoginConnectionEvents.QUERY_START.invoker().onLoginStart(login, server, new PacketSender() {
        }, waitFor::add);
        for (Future<?> future : waitFor) {
            try {
                future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (java.util.concurrent.ExecutionException e) {
                connection.disconnect(class_2561.method_43470("Internal error: " + e.getCause()));
                e.getCause().printStackTrace(out);
            }
        }
        if (!connection.isOpen()) {
            out.println("[login " + name + "] cancelled: " + connection.getDisconnectReason().getString());
            return;
        }
        client.player = new class_3222(server, profile, connection);
        server.method_3760().add(client.player);
        players.put(name.toLowerCase(), client);
        out.println("[join " + name + "]");
    }

    /** The player leaves: the server drops the connection (nothing is printed for it but the quit). */
    private void quit(Client client) {
        client.quitting = true;
        onServerThread(() -> client.player.field_13987.method_52396(class_2561.method_43470("Disconnected")));
        players.remove(client.name.toLowerCase());
        out.println("[quit " + client.name + "]");
    }

    /** Runs the task on the server thread and waits for it, as the server runs typed commands. */
    private void onServerThread(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        server.method_19537(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.join();
    }

    private Client player(String name) {
        Client client = players.get(name.toLowerCase());
        if (client == null || client.player.method_14239()) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return client;
    }

    private void stop() {
        if (server != null) {
            ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
            server.stop();
        }
        if (loader != null) {
            try {
                loader.close();
            } catch (IOException e) {
                e.printStackTrace(out);
            }
        }
        FabricLoaderImpl.INSTANCE.clear();
        out.println("disabled");
    }

    /** The client end of a stand-in connection: prints what the server sends it. */
    private final class Client implements class_2535.Listener {
        private final String name;
        volatile class_3222 player;
        volatile boolean quitting;

        Client(String name) {
            this.name = name;
        }

        @Override
        public void received(Object packet) {
            if (packet instanceof class_2561) {
                out.println("[to " + name + "] " + ((class_2561) packet).getString());
            } else if (packet instanceof class_8710) {
                out.println("[data " + name + "] " + ((class_8710) packet).method_56479().id());
            }
        }

        @Override
        public void disconnected(class_2561 reason) {
            if (player != null && !quitting) {
                out.println("[kick " + name + "] " + reason.getString());
            }
        }
    }
}
