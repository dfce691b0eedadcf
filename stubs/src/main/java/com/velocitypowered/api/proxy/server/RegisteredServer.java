// Stand-in for Velocity's RegisteredServer: a back-end server the proxy knows.
package com.velocitypowered.api.proxy.server;

public interface RegisteredServer {
    ServerInfo getServerInfo();
}
