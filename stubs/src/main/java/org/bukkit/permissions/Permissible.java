// Stand-in for org.bukkit.permissions.Permissible of the Bukkit API.
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String name);
}
