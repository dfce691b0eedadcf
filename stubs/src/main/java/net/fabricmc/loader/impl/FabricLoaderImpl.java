// Stand-in for Fabric Loader's implementation of FabricLoader: the host adds the mods it loaded
// and sets the config folder.
package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private Path configDir;

    private FabricLoaderImpl() {
    }

    public synchronized void addMod(ModContainer mod) {
        mods.put(mod.getMetadata().getId(), mod);
    }

    public synchronized void clear() {
        mods.clear();
    }

    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }

    @Override
    public synchronized Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public synchronized Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(mods.values()));
    }

    @Override
    public Path getConfigDir() {
        return configDir;
    }
}
