// Stand-in for io.papermc.paper.threadedregions.scheduler.RegionScheduler of the Paper API: on Folia,
// runs tasks on the region that owns a location (on Paper, on the main thread).
package io.papermc.paper.threadedregions.scheduler;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public interface RegionScheduler {
    void execute(Plugin plugin, Location location, Runnable run);
}
