// Stand-in for Velocity's ProxyShutdownEvent: posted when the proxy shuts down.
package com.velocitypowered.api.event.proxy;

public final class ProxyShutdownEvent {
}
