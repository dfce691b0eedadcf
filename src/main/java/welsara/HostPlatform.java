/*
 * Declares the host operations the plugin code relies on: reading configuration values, lists and
 * names, formatting objects, checking permissions, sending messages in two forms, getting a
 * per-player PlayerInfo, and reporting a version.
 */
package welsara;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HostPlatform {
    LitePlugin getConfig();
    
    Collection getNames();
    
    List getList(@NotNull String key);
    
    Object getValue(@NotNull String key);
    
    String format(@NotNull Object object);
    
    boolean hasPermission(@NotNull String permission);
    
    void send(@NotNull Object receiver, @NotNull CharSequence message, @NotNull String text, boolean flag, @NotNull String extra);
    
    void send(@NotNull Object receiver, @NotNull CharSequence message);
    
    PlayerInfo getSession(@NotNull Object player, boolean create);
    
    String getVersion();
}
