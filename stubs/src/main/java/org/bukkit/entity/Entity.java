// Stand-in for org.bukkit.entity.Entity of the Bukkit API (with Paper's entity scheduler).
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    /** The scheduler that runs tasks where this entity is (Paper/Folia). */
    EntityScheduler getScheduler();
}
