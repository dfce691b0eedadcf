/*
 * Sets the cancel reason on a BungeeCord LoginEvent from any CharSequence, and silently ignores
 * events of any other type.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import net.md_5.bungee.api.event.LoginEvent;

import org.jetbrains.annotations.NotNull;

public final class LoginCancelHelper {

    private LoginCancelHelper() {
    }

    public final void applyCancelReason(@NotNull Object event, @NotNull CharSequence reason) {
        if (event instanceof LoginEvent) {
            ((LoginEvent) event).setCancelReason(reason.toString());
        }

    }

    /**
     * The marker argument is unused; this constructor only delegates to the private one.
     */
    public LoginCancelHelper(DefaultConstructorMarker marker) {
        this();
    }
}
