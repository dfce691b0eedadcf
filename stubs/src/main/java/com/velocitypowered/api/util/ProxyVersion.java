// Stand-in for Velocity's ProxyVersion: the version of the proxy.
package com.velocitypowered.api.util;

public final class ProxyVersion {
    private final String version;

    public ProxyVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
