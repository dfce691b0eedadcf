package welsara;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonAdapter extends BaseAdapter implements JsonSerializer, JsonDeserializer {

    private static String[] stringTable;

    public JsonAdapter(Translators translators) {
       super(translators);
    }

    public Component2 fromJson(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
       Component2 component = new Component2();
       JsonObject jsonObject = jsonElement.getAsJsonObject();
       JsonElement jsonElement2 = jsonObject.get(stringTable[0]);
       if (jsonElement2 != null) {
          component.setText(jsonElement2.getAsString());
       }
       readFields(jsonObject, component, jsonDeserializationContext);
       return component;
    }

    public JsonElement toJson(Component2 component, Type type, JsonSerializationContext jsonSerializationContext) {
       JsonObject jsonObject = new JsonObject();
       writeFields(jsonObject, component, jsonSerializationContext);
         jsonObject.addProperty(stringTable[1], component.getText());
       return jsonObject;
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", -669007348), StringDecoder.decode("", -1845972389)};
    }

    static {
        initStrings();
    }

    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        return toJson((Component2) obj, type, jsonSerializationContext);
    }

    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return fromJson(jsonElement, type, jsonDeserializationContext);
    }
}
