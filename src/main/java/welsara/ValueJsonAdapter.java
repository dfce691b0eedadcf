package welsara;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ValueJsonAdapter implements JsonSerializer, JsonDeserializer {
   public ValueWrapper deserializeValue(JsonElement element, Type type, JsonDeserializationContext context) {
      return (ValueWrapper)(element.isJsonArray() ? new ValueWrapper((JsonRecord[])context.deserialize(element, JsonRecord[].class)) : (element.isJsonPrimitive() ? new ValueWrapper(element.getAsJsonPrimitive().getAsString()) : new ValueWrapper(new JsonRecord[]{(JsonRecord)context.deserialize(element, JsonRecord.class)})));
   }

   public JsonElement serializeValue(ValueWrapper value, Type type, JsonSerializationContext context) {
      return context.serialize(value.getValue());
   }

   public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
      return this.serializeValue((ValueWrapper)value, type, context);
   }

   public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.deserializeValue(element, type, context);
   }
}
