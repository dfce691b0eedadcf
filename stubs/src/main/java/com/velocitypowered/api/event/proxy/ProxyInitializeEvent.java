// Stand-in for Velocity's ProxyInitializeEvent: posted once the proxy has loaded the plug-ins.
package com.velocitypowered.api.event.proxy;

public final class ProxyInitializeEvent {
}
