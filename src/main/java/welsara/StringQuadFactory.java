package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class StringQuadFactory {
    private StringQuadFactory() {
    }

    public final StringQuad forStorage(@NotNull String keyName, @NotNull String text) {
        if (StorageManager.Companion.isNotExcluded(keyName)) {
            return new StringQuad(keyName, text.isEmpty() ? StringQuadFactory.messages[0]
                    : StringQuadFactory.messages[1] + text, StringQuadFactory.messages[2], StringQuadFactory.messages[3]);
        }
        return new StringQuad(keyName, StringQuadFactory.messages[4], StringQuadFactory.messages[5],
                StringQuadFactory.messages[6]);
    }

    public StringQuadFactory(DefaultConstructorMarker marker) {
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
