package welsara;

import com.google.gson.JsonParser;

import net.minecraft.class_2561;

class GsonTextSerializer extends TextComponents {
	final FabricPlatform owner;
	
	GsonTextSerializer(FabricPlatform owner) {
		super();
		this.owner = owner;
	}

	@Override
	public class_2561 toComponent(CharSequence serialized) {
		return class_2561.class_2562.method_10872(JsonParser.parseString(serialized.toString()));
	}
}
