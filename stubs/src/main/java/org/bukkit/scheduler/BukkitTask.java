// Stand-in for org.bukkit.scheduler.BukkitTask of the Bukkit API: a scheduled task. The plug-in keeps
// no task handles (it cancels all its tasks at once), so the stand-in has no members.
package org.bukkit.scheduler;

public interface BukkitTask {
}
