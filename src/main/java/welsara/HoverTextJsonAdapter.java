/*
 * Gson adapter that converts BungeeCord hover Text content to and from JSON. The untyped serialize
 * and deserialize entry points cast their arguments and forward to the typed methods.
 */
package welsara;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

public class HoverTextJsonAdapter implements JsonSerializer, JsonDeserializer {
   public Text deserializeValue(JsonElement element, Type type, JsonDeserializationContext context) {
      // Accepts three JSON shapes. An array becomes a Text of the deserialized component array,
      // and a primitive such as a plain string becomes a Text of that string. Any other element,
      // such as a single object, is deserialized as one BaseComponent and wrapped in a one-element
      // array.
      return element.isJsonArray() ? new Text((BaseComponent[])context.deserialize(element, BaseComponent[].class)) : (element.isJsonPrimitive() ? new Text(element.getAsJsonPrimitive().getAsString()) : new Text(new BaseComponent[]{(BaseComponent)context.deserialize(element, BaseComponent.class)}));
   }

   public JsonElement serializeValue(Text value, Type type, JsonSerializationContext context) {
      // Only the Text's value is written, as whatever Gson makes of it; the deserializer then
      // reads the result back according to its JSON shape.
      return context.serialize(value.getValue());
   }

   public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
      // The cast throws ClassCastException if Gson passes anything other than a Text.
      return this.serializeValue((Text)value, type, context);
   }

   public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.deserializeValue(element, type, context);
   }
}
