// Stand-in for Velocity's PluginDependency: the id of a plug-in another one depends on.
package com.velocitypowered.api.plugin.meta;

public final class PluginDependency {
    private final String id;

    public PluginDependency(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
