// Stand-in for org.bukkit.scheduler.BukkitScheduler of the Bukkit API: runs plug-in tasks on the
// server's main thread or, for the *Asynchronously forms, on other threads. Delays and periods are in
// ticks (50 ms). The example host implements it.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);

    /** Cancels every task of the plug-in. */
    void cancelTasks(Plugin plugin);
}
