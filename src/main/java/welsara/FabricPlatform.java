package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModDependency;
import net.minecraft.class_155;

import org.jetbrains.annotations.NotNull;

/**
 * The Fabric {@link HostPlatform}: the host's mods and version, and the login check's
 * {@link LoginAttempt}. It owns the text serializer that reads chat-component JSON: the game's
 * own (with registries) from 1.20.5 (protocol 766) on, the Gson one before.
 */
@Metadata(status = 3)
public final class FabricPlatform implements HostPlatform {
    private final LitePlugin plugin;
    private final TextComponents serializer;

    public FabricPlatform(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
        this.serializer = class_155.method_31372() >= 766 ? new TextComponents() : new GsonTextSerializer(this);
    }

    public TextComponents getSerializer() {
        return serializer;
    }

    @Override
    public LitePlugin getConfig() {
        return plugin;
    }

    /** A Fabric server has no servers behind it. */
    @Override
    public Collection getNames() {
        return CollectionsKt.emptyList();
    }

    /** The mods that depend on, recommend or suggest the named one. */
    @Override
    public List getList(@NotNull String name) {
        List names = new ArrayList();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (ModDependency dependency : mod.getMetadata().getDependencies()) {
                if (dependency.getKind().isPositive() && dependency.getModId().equals(name)) {
                    names.add(mod.getMetadata().getName());
                    break;
                }
            }
        }
        return names;
    }

    @Override
    public Object getValue(@NotNull String name) {
        return FabricLoader.getInstance().getModContainer(name).orElse(null);
    }

    @Override
    public String format(@NotNull Object event) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasPermission(@NotNull String name) {
        return HostPlatforms.hasPermission(this, name);
    }

    /** Refuses the login with the message. */
    @Override
    public void send(@NotNull Object event, @NotNull CharSequence message, @NotNull String type, boolean cancel, @NotNull String prefix) {
        if (!(event instanceof LoginAttempt)) {
            throw new UnsupportedOperationException();
        }
        ((LoginAttempt) event).setKickMessage(message.toString());
    }

    /** Nothing can be sent to a player who is still logging in. */
    @Override
    public void send(@NotNull Object event, @NotNull CharSequence message) {
        if (!(event instanceof LoginAttempt)) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public PlayerInfo getSession(@NotNull Object event, boolean quiet) {
        if (!(event instanceof LoginAttempt)) {
            throw new UnsupportedOperationException();
        }
        return ((LoginAttempt) event).getInfo();
    }

    @Override
    public String getVersion() {
        return FabricLoader.getInstance().getModContainer("minecraft").orElseThrow(IllegalStateException::new)
                .getMetadata().getVersion().getFriendlyString();
    }
}
