// Stand-in for Velocity's PluginContainer: a loaded plug-in, its description and main instance.
package com.velocitypowered.api.plugin;

import java.util.Optional;

public interface PluginContainer {
    PluginDescription getDescription();

    Optional<?> getInstance();
}
