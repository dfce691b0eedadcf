/*
 * Converts BungeeCord TextComponent objects to and from Gson JSON. The base serializer handles the
 * shared component fields, and this adapter adds the component's own text, reading it from one
 * table key and writing it under another. The Gson-facing serialize and deserialize methods cast
 * and forward to toJson and fromJson.
 */
package welsara;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.BaseComponentSerializer;
import net.md_5.bungee.chat.VersionedComponentSerializer;

public class TextComponentJsonAdapter extends BaseComponentSerializer implements JsonSerializer, JsonDeserializer {

    private static String[] stringTable;

    public TextComponentJsonAdapter(VersionedComponentSerializer translators) {
       super(translators);
    }

    /**
     * Needs an object element, since getAsJsonObject throws for anything else. A missing text key
     * leaves the text as the constructor set it; the base deserialize then fills the shared
     * fields.
     */
    public TextComponent fromJson(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
       TextComponent component = new TextComponent();
       JsonObject jsonObject = jsonElement.getAsJsonObject();
       JsonElement text = jsonObject.get(stringTable[0]);
       if (text != null) {
          component.setText(text.getAsString());
       }
       deserialize(jsonObject, component, jsonDeserializationContext);
       return component;
    }

    public JsonElement toJson(TextComponent component, Type type, JsonSerializationContext jsonSerializationContext) {
       JsonObject jsonObject = new JsonObject();
       serialize(jsonObject, component, jsonSerializationContext);
         // Added after the base fields, so it overwrites any property of the same name that the
         // base serialize wrote.
         jsonObject.addProperty(stringTable[1], component.getText());
       return jsonObject;
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", -669007348), StringDecoder.decode("", -1845972389)};
    }

    static {
        initStrings();
    }

    /**
     * obj must be a TextComponent or the cast throws ClassCastException.
     */
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        return toJson((TextComponent) obj, type, jsonSerializationContext);
    }

    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return fromJson(jsonElement, type, jsonDeserializationContext);
    }
}
