package welsara;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;

public class ArrayCodec implements JsonDeserializer {
   public static JsonRecord[] parseArray(String jsonB64) {
      return Translators.getInstance().parse(jsonB64);
   }

   public static String serializeArray(JsonRecord[] array) {
      return Translators.getInstance().serialize(array);
   }

   // This class provides no deserialization logic of its own.
   @Override
   public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      throw new AbstractMethodError();
   }
}
