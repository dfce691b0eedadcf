// Stand-in for io.papermc.paper.threadedregions.scheduler.EntityScheduler of the Paper API: runs tasks
// where an entity is, after a delay in ticks; if the entity is removed first, runs `retired` instead.
package io.papermc.paper.threadedregions.scheduler;

import org.bukkit.plugin.Plugin;

public interface EntityScheduler {
    /** False if the entity is already removed (then neither task runs). */
    boolean execute(Plugin plugin, Runnable run, Runnable retired, long delay);
}
