package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageHelper {
    private MessageHelper() {
    }

    public final ThreadLocal currentThreadLocal() {
        return ExecutableTask.getCurrentSenderHolder();
    }

    public final Void fail(@Nullable Object data) {
        throw new WrappedValueException(data);
    }

    public final void sendMessage(@NotNull PlayerSession player, @NotNull CharSequence message) {
        if (message.length() == 0) {
            return;
        }

        String format = ((TextFormatter) Services.INSTANCE.getPlugin().getModule(TextFormatter.class))
                .formatMessage(player, StringsKt.take(message.toString(), 4096));
        if (format == null) {
            return;
        }

        if (!player.isConsole() && Services.INSTANCE.getPlugin().getStatus() == 0) {
            LitePlugin plugin = Services.INSTANCE.getPlugin();
            // Hand the message to the main thread while the plugin is enabled and not running there
            if (plugin.isEnabled() && !plugin.isRunning()) {
                Services.INSTANCE.getPlugin().runSync(() -> {
                    MessageHelper.sendDirect(player, format);
                    return;
                });
                return;
            }
        }

        player.sendMessage(format);
    }

    private static final void sendDirect(final PlayerSession player, final String message) {
        player.sendMessage(message);
    }

    public MessageHelper(DefaultConstructorMarker marker) {
        this();
    }

    private static String[] messages;

    static {
        initMessages();
    }

    private static final void initMessages() {
        messages = new String[] { StringDecoder.decode("", 433984114) };
    }
}
