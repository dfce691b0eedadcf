package welsara;

import org.jetbrains.annotations.NotNull;

public final class ThrowUtils {
    public static final Void throwUnsupported() {
        throw new UnreachableAssertionError();
    }

    public static final UnsupportedOperationException createUnsupported(@NotNull Enum<?> variant) {
        return new UnsupportedOperationException(variant.toString());
    }
}
