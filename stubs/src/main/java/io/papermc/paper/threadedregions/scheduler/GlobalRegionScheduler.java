// Stand-in for io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler of the Paper API: on
// Folia, runs tasks on the global region (on Paper, on the main thread).
package io.papermc.paper.threadedregions.scheduler;

import org.bukkit.plugin.Plugin;

public interface GlobalRegionScheduler {
    void execute(Plugin plugin, Runnable run);
}
