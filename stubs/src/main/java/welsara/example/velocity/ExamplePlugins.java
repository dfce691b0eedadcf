// The example Velocity host's PluginManager (a stand-in for the proxy's own): loads each jar of the
// plugins folder that has a velocity-plugin.json in a class loader of its own, builds its main class
// with Guice as the proxy does (the ProxyServer, an slf4j Logger named after the plug-in and its
// @DataDirectory, plugins/<id>) and registers the instance as a listener of its own.
package welsara.example.velocity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.ProxyServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ExamplePlugins implements PluginManager {

    /** A loaded plug-in: what its velocity-plugin.json says, and its main instance. */
    record Loaded(String id, String name, String version, List<PluginDependency> dependencies,
                  Object instance, URLClassLoader loader) implements PluginContainer, PluginDescription {
        @Override public PluginDescription getDescription() { return this; }
        @Override public Optional<?> getInstance() { return Optional.of(instance); }
        @Override public Optional<String> getName() { return Optional.ofNullable(name); }
        @Override public Optional<String> getVersion() { return Optional.ofNullable(version); }
        @Override public Collection<PluginDependency> getDependencies() { return dependencies; }
    }

    private final ExampleProxy proxy;
    private final PrintStream out;
    private final Map<String, Loaded> plugins = new LinkedHashMap<>();

    ExamplePlugins(ExampleProxy proxy, PrintStream out) {
        this.proxy = proxy;
        this.out = out;
    }

    @Override
    public Optional<PluginContainer> getPlugin(String id) {
        return Optional.ofNullable(plugins.get(id));
    }

    @Override
    public Collection<PluginContainer> getPlugins() {
        return Collections.unmodifiableCollection(plugins.values());
    }

    Collection<Loaded> loaded() {
        return plugins.values();
    }

    /** Loads the Velocity plug-ins among the jars of the folder, in name order. */
    void load(File pluginsDir) {
        File[] jars = pluginsDir.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                load(pluginsDir, jar);
            } catch (Exception | LinkageError e) {
                out.println("cannot load " + jar.getName() + ": " + e);
                e.printStackTrace(out);
            }
        }
    }

    private void load(File pluginsDir, File jar) throws IOException, ReflectiveOperationException {
        JsonObject json;
        try (JarFile file = new JarFile(jar)) {
            ZipEntry entry = file.getEntry("velocity-plugin.json");
            if (entry == null) {
                return;
            }
            try (Reader reader = new InputStreamReader(file.getInputStream(entry), StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        String id = json.get("id").getAsString();
        List<PluginDependency> dependencies = new ArrayList<>();
        if (json.has("dependencies")) {
            for (JsonElement dependency : json.getAsJsonArray("dependencies")) {
                dependencies.add(new PluginDependency(dependency.getAsJsonObject().get("id").getAsString()));
            }
        }
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Class<?> main = Class.forName(json.get("main").getAsString(), true, loader);
        Path dataDirectory = pluginsDir.toPath().resolve(id);
        Logger logger = LoggerFactory.getLogger(id);
        Object instance = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(ProxyServer.class).toInstance(proxy);
                bind(Logger.class).toInstance(logger);
                bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDirectory);
            }
        }).getInstance(main);
        plugins.put(id, new Loaded(id, string(json, "name"), string(json, "version"), dependencies, instance, loader));
        proxy.events.register(instance, instance);
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null ? null : value.getAsString();
    }

    /** Unregisters the plug-ins' listeners, cancels their tasks and closes their class loaders. */
    void unload() {
        for (Loaded plugin : plugins.values()) {
            proxy.events.unregisterListeners(plugin.instance());
            proxy.scheduler.cancelAll(plugin.instance());
            try {
                plugin.loader().close();
            } catch (IOException e) {
                e.printStackTrace(out);
            }
        }
        plugins.clear();
    }
}
