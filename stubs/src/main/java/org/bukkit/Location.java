// Stand-in for org.bukkit.Location of the Bukkit API: a place in a world. The plug-in only passes it
// on to the region scheduler, so the stand-in holds no coordinates.
package org.bukkit;

public class Location {
}
