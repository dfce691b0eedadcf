package welsara;

import com.google.gson.JsonObject;

/**
 * The module that turns a message into the chat text a sender is sent: its colour codes translated
 * ({@link Lang#translate}), as a JSON text component, the form {@link PlayerSession#sendMessage}
 * takes.
 */
public final class TextFormatter extends Extension {
    public TextFormatter(LitePlugin plugin) {
        super(plugin);
    }

    /** The JSON text of the message for the sender, or null if there is nothing to send. */
    public String formatMessage(PlayerSession session, String message) {
        String text = Lang.translate(message, true);
        if (text.trim().isEmpty()) {
            return null;
        }
        JsonObject component = new JsonObject();
        component.addProperty("text", text);
        return component.toString();
    }
}
