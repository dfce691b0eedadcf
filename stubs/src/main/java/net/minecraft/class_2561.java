// Stand-in for Minecraft's Text (intermediary net.minecraft.class_2561): a chat text. Here a text
// is its plain string; the Serializer (class_2562) reads chat-component JSON into one.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface class_2561 {
    /** The text as a plain string (stand-in helper for the host's output). */
    String getString();

    /** Text.literal */
    static class_2561 method_43470(String string) {
        return new PlainText(string);
    }

    /** Text.Serializer */
    final class class_2562 {
        private class_2562() {
        }

        /** fromJson(JsonElement) */
        public static class_2561 method_10872(JsonElement json) {
            StringBuilder text = new StringBuilder();
            append(json, text);
            return new PlainText(text.toString());
        }

        /** fromJson(String, registries) */
        public static class_2561 method_10877(String json, class_5455 registries) {
            return method_10872(JsonParser.parseString(json));
        }

        private static void append(JsonElement json, StringBuilder text) {
            if (json == null || json.isJsonNull()) {
                return;
            }
            if (json.isJsonPrimitive()) {
                text.append(json.getAsString());
            } else if (json.isJsonArray()) {
                json.getAsJsonArray().forEach(part -> append(part, text));
            } else {
                JsonObject object = json.getAsJsonObject();
                if (object.has("text")) {
                    text.append(object.get("text").getAsString());
                } else if (object.has("translate")) {
                    text.append(object.get("translate").getAsString());
                }
                if (object.has("extra")) {
                    append(object.get("extra"), text);
                }
            }
        }
    }
}

final class PlainText implements class_2561 {
    private final String string;

    PlainText(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
