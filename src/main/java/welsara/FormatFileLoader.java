package welsara;

import java.io.File;

final class FormatFileLoader implements ConfigLoader {
   final WelsaRaPlugin2 holder;
   final Class type;

   FormatFileLoader(WelsaRaPlugin2 holder, Class type) {
      this.holder = holder;
      this.type = type;
   }

   @Override
   public AbstractConfigFile loadConfig(LitePlugin plugin, File file) {
      return (new FileConfig(this.holder.plugin, ConfigFactory.getAdapter(this.type))).openFile(file);
   }
}
