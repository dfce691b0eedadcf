// Stand-in for Minecraft's CommandRegistryAccess (intermediary net.minecraft.class_7157): what
// commands may look up while they are built (the stand-in commands look up nothing).
package net.minecraft;

public interface class_7157 {
}
