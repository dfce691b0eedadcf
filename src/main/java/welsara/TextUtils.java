package welsara;

import org.jetbrains.annotations.NotNull;

public final class TextUtils {
    public static final Message convert(@NotNull final Component2 component) {
        return Renderer.render(Formatter.INSTANCE, component);
    }
}
