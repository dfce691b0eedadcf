/*
 * Converts between JSON chat text and BungeeCord component arrays through the default versioned
 * serializer. The two static helpers share no state, and the Gson deserializer method plays no
 * part in them.
 */
package welsara;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.VersionedComponentSerializer;

public class ArrayCodec implements JsonDeserializer {
   /**
    * Returns the component array that the default serializer builds from the given JSON text.
    */
   public static BaseComponent[] parseArray(String json) {
      return VersionedComponentSerializer.getDefault().parse(json);
   }

   /**
    * Produces JSON text for the whole array, the inverse of parseArray.
    */
   public static String serializeArray(BaseComponent[] array) {
      return VersionedComponentSerializer.getDefault().toString(array);
   }

   // This class provides no deserialization logic of its own.
   @Override
   public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      throw new AbstractMethodError();
   }
}
