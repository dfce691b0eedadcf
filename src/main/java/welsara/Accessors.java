/*
 * Gives two getters onto the PunishmentTemplate singleton: the instance itself, and the info that
 * getInfo returns from it.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class Accessors {
    @NotNull
    public final PunishmentInfo getPrimary() {
        return PunishmentTemplate.getInstance().getInfo();
    }

    @NotNull
    public final PunishmentTemplate getSecondary() {
        return PunishmentTemplate.getInstance();
    }

    /**
     * Create an instance of {@link Accessors}.
     */
    private Accessors() {
    }

    /**
     * The Kotlin marker argument is ignored; this only delegates to the private constructor.
     */
    public Accessors(DefaultConstructorMarker options) {
        this();
    }
}
