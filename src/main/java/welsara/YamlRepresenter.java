/*
 * Extends SnakeYAML's Representer so that a ConfigSection is dumped as its values object. That
 * object is then represented by the normal rules, which turn its content into YAML nodes.
 */
package welsara;

import kotlin.jvm.internal.Intrinsics;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.representer.Represent;
import org.yaml.snakeyaml.representer.Representer;

public final class YamlRepresenter extends Representer {
   private static String[] strings;

   static {
      initStrings();
   }

   YamlRepresenter(DumperOptions options) {
      super(options);
      // Registering the class in representers matches ConfigSection exactly. The lambda captures
      // this representer, so nested values go through the same instance and configuration.
      this.representers.put(ConfigSection.class, (Represent)value -> representWrapper(this, value));
   }

   private static final Node representWrapper(YamlRepresenter representer, Object value) {
      // Kotlin's null check rejects a null value, using strings[0] as the reported parameter name.
      Intrinsics.checkNotNullParameter(value, strings[0]);
      // Represents the section's contents in place of the section object.
      return representer.represent(((ConfigSection)value).values);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 780151422)};
   }
}
