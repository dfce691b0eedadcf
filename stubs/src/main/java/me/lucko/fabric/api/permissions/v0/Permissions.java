// Stand-in for the Fabric permissions API (me.lucko.fabric.api.permissions.v0). The real API asks
// the installed permission mod; with none installed it answers every check with false, and so
// does this stand-in: no permission mod is installed in the example host.
package me.lucko.fabric.api.permissions.v0;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public final class Permissions {
    private Permissions() {
    }

    public static CompletableFuture<Boolean> check(UUID uuid, String permission) {
        if (uuid == null || permission == null) {
            throw new NullPointerException();
        }
        return CompletableFuture.completedFuture(false);
    }

    public static CompletableFuture<Boolean> check(GameProfile profile, String permission) {
        return check(profile.getId(), permission);
    }
}
