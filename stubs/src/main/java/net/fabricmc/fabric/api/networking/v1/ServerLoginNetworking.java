// Stand-in for the Fabric API's ServerLoginNetworking: its LoginSynchronizer holds a login until
// the futures handed to waitFor have completed.
package net.fabricmc.fabric.api.networking.v1;

import java.util.concurrent.Future;

public final class ServerLoginNetworking {
    private ServerLoginNetworking() {
    }

    @FunctionalInterface
    public interface LoginSynchronizer {
        void waitFor(Future<?> future);
    }
}
