package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class MessageFactory {
    private MessageFactory() {
    }

    public final StringQuad createMessage(@NotNull String keyName, @NotNull String text) {
        if (StorageManager.Companion.isNotExcluded(keyName)) {
            return new StringQuad(keyName, text.isEmpty() ? MessageFactory.messages[0]
                    : MessageFactory.messages[1] + text, MessageFactory.messages[2], MessageFactory.messages[3]);
        }
        return new StringQuad(keyName, MessageFactory.messages[4], MessageFactory.messages[5],
                MessageFactory.messages[6]);
    }

    public MessageFactory(DefaultConstructorMarker marker) {
        this();
    }

    private static String[] messages;

    static {
        initMessages();
    }

    private static final void initMessages() {
        messages = new String[] { StringDecoder.decode("", -1460851006), StringDecoder.decode("", 1109206742),
                StringDecoder.decode("", 36481516), StringDecoder.decode("", 403473004),
                StringDecoder.decode("", 894373828), StringDecoder.decode("", -284287123),
                StringDecoder.decode("", -399837765) };
    }
}
