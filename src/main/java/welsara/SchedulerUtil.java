/*
 * Thin wrappers that hand a task to the server's global, per-entity or per-location region
 * scheduler. runOnEntity casts the session's sender to Entity, so it needs a sender that is an
 * entity, and runs the task with no delay.
 */
package welsara;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class SchedulerUtil {

    /**
     * Given as the retired callback, so nothing runs if the entity is gone before the task does.
     */
    private static final Runnable NO_OP = () -> {};

    public static void runGlobal(BukkitPlugin platform, Runnable task) {
        platform.getServer().getGlobalRegionScheduler().execute(platform, task);
    }

    public static void runOnEntity(BukkitPlugin manager, PlayerSession player, Runnable task) {
        ((Entity) player.getSender()).getScheduler().execute(manager, task, NO_OP, 0L);
    }

    public static void runAtLocation(BukkitPlugin manager, Location location, Runnable task) {
        manager.getServer().getRegionScheduler().execute(manager, location, task);
    }

}
