/*
 * Connects a Fabric server's login query-start event to the plugin's LoginRequestHandler module.
 * register adds handleLoginQuery as a QUERY_START callback and returns the handler, and
 * registerListener goes through the same path. On each query the module is looked up, then the
 * profile and connection are read through one of two accessor mixin interfaces and passed on with
 * the synchronizer.
 */
package welsara;

import welsara.mixin.AccessLoginData_1_20;
import welsara.mixin.AccessLoginData_1_21;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.minecraft.class_3248;
import net.minecraft.server.MinecraftServer;
import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@IncludeInScan
@Metadata(status = 3)
public final class LoginQueryHandler implements FabricListener {
    private final LitePlugin plugin;

    public LoginQueryHandler(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
    }

    public final LitePlugin getPlugin() {
        return plugin;
    }

    public LoginQueryHandler register() {
        ServerLoginConnectionEvents.QUERY_START.register(this::handleLoginQuery);
        return this;
    }

    public final void handleLoginQuery(@NotNull class_3248 loginData, @NotNull MinecraftServer server,
                                       @NotNull PacketSender sender, @NotNull ServerLoginNetworking.LoginSynchronizer synchronizer) {
        // The module is looked up again on every query. checkNotNull throws a NullPointerException
        // with a decoded message when no compatible module exists.
        var processor = (LoginRequestHandler) plugin.getModule(LoginRequestHandler.class);
        Intrinsics.checkNotNull(processor, StringDecoder.decode("", 1465068570));

        // The login handler object is tested against each accessor interface in turn, and the
        // first match supplies the profile and connection.
        if (loginData instanceof AccessLoginData_1_20) {
            processor.onLoginRequest(loginData, synchronizer, ((AccessLoginData_1_20) loginData).getProfile(), ((AccessLoginData_1_20) loginData).getConnection());
            return;
        }
        if (loginData instanceof AccessLoginData_1_21) {
            processor.onLoginRequest(loginData, synchronizer, ((AccessLoginData_1_21) loginData).getProfile(), ((AccessLoginData_1_21) loginData).getConnection());
            return;
        }

        // When neither accessor matches, throwUnsupported is called. If it returns, the
        // KotlinNothingValueException is thrown, so this path never ends normally.
        ThrowUtils.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public ListenerComponent registerListener() {
        return register();
    }
}
