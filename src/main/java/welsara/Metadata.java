package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The platform a class belongs to (0 Bukkit, 1 BungeeCord, 2 Velocity, 3 Fabric), as
 * {@link LitePlugin#getStatus()} gives it; {@link ClassFinder} skips a class of another platform.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Metadata {
    byte status();
}
