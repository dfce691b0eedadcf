// Stand-in for Velocity's PluginDescription: what a plug-in's velocity-plugin.json says of it.
package com.velocitypowered.api.plugin;

import com.velocitypowered.api.plugin.meta.PluginDependency;
import java.util.Collection;
import java.util.Optional;

public interface PluginDescription {
    Optional<String> getName();

    Optional<String> getVersion();

    Collection<PluginDependency> getDependencies();
}
