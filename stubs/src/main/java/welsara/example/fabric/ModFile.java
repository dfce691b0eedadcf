// A mod as the example Fabric host loads it: its fabric.mod.json (id, name, version, the "main"
// entry points, the mixin configurations and the dependencies), as Fabric Loader's ModContainer.
package welsara.example.fabric;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModDependency;
import net.fabricmc.loader.api.metadata.ModMetadata;

final class ModFile implements ModContainer, ModMetadata {
    private final String id;
    private final String name;
    private final String version;
    final List<String> mainEntryPoints = new ArrayList<>();
    final List<String> mixinConfigs = new ArrayList<>();
    private final List<ModDependency> dependencies = new ArrayList<>();

    ModFile(String id, String name, String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    /** Reads the jar's fabric.mod.json; null if the jar has none. */
    static ModFile read(JarFile jar) throws IOException {
        ZipEntry entry = jar.getEntry("fabric.mod.json");
        if (entry == null) {
            return null;
        }
        JsonObject json;
        try (Reader reader = new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String id = json.get("id").getAsString();
        ModFile mod = new ModFile(id, json.has("name") ? json.get("name").getAsString() : id, json.get("version").getAsString());
        if (json.has("entrypoints") && json.getAsJsonObject("entrypoints").has("main")) {
            for (JsonElement main : json.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                mod.mainEntryPoints.add(main.isJsonObject() ? main.getAsJsonObject().get("value").getAsString() : main.getAsString());
            }
        }
        if (json.has("mixins")) {
            for (JsonElement config : json.getAsJsonArray("mixins")) {
                mod.mixinConfigs.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
            }
        }
        for (ModDependency.Kind kind : ModDependency.Kind.values()) {
            if (json.has(kind.getKey())) {
                for (Map.Entry<String, JsonElement> dependency : json.getAsJsonObject(kind.getKey()).entrySet()) {
                    mod.dependencies.add(new Dependency(kind, dependency.getKey()));
                }
            }
        }
        return mod;
    }

    @Override public ModMetadata getMetadata() { return this; }
    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public Version getVersion() { return () -> version; }
    @Override public Collection<ModDependency> getDependencies() { return dependencies; }

    private record Dependency(ModDependency.Kind getKind, String getModId) implements ModDependency {
    }
}
