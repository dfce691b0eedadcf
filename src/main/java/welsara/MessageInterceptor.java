package welsara;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.logging.Level;

/**
 * Hands each staff broadcast (message and label) to the hooks other plug-ins registered; the
 * plug-in's API package, which registered them, is not in this tree.
 */
public final class MessageInterceptor {
    public static final MessageInterceptor INSTANCE = new MessageInterceptor();

    private final List<BiConsumer<CharSequence, String>> hooks = new CopyOnWriteArrayList<>();

    public void register(BiConsumer<CharSequence, String> hook) {
        hooks.add(hook);
    }

    public void intercept(PunishmentDatabase database, LitePlugin plugin, CharSequence message, String label) {
        for (BiConsumer<CharSequence, String> hook : hooks) {
            try {
                hook.accept(message, label);
            } catch (RuntimeException e) {
                plugin.getLogger().log(Level.WARNING, e.toString(), e);
            }
        }
    }
}
