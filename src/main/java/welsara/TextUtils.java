/*
 * Wraps a function in a Kotlin Lazy that computes its value once on first access without locking,
 * so it suits single-threaded use.
 */
package welsara;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class TextUtils {
    public static final Lazy convert(@NotNull final Function0 component) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, component);
    }
}
