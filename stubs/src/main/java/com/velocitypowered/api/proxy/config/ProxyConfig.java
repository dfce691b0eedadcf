// Stand-in for Velocity's ProxyConfig: the proxy's configuration.
package com.velocitypowered.api.proxy.config;

import java.util.List;

public interface ProxyConfig {
    boolean isOnlineMode();

    /** The names of the servers a joining player is sent to, tried in this order. */
    List<String> getAttemptConnectionOrder();
}
