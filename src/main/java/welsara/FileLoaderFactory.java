package welsara;

import java.io.File;

final class FileLoaderFactory implements ConfigLoader {
   final WelsaRaPlugin holder;
   final Class type;

   FileLoaderFactory(WelsaRaPlugin holder, Class type) {
      this.holder = holder;
      this.type = type;
   }

   @Override
   public AbstractFileExporter loadConfig(LitePlugin plugin, File file) {
      FileResource resource = new FileResource(file, this.type);
      return (new FileConfig(this.holder.fileSettings, (ConfigFactory)resource)).openFile(file);
   }
}
