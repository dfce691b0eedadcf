package welsara;

import java.io.File;

final class FileLoaderFactory implements ConfigLoader {
   final WelsaRaPlugin2 holder;
   final Class type;

   FileLoaderFactory(WelsaRaPlugin2 holder, Class type) {
      this.holder = holder;
      this.type = type;
   }

   @Override
   public AbstractFileExporter loadConfig(LitePlugin plugin, File file) {
      return (new FileConfig(this.holder.plugin, ConfigFactory.getAdapter(this.type))).openFile(file);
   }
}
