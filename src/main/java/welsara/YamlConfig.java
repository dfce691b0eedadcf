/*
 * Backs the configuration abstraction with a Bukkit YamlConfiguration held in config. openFile
 * creates missing directories and the file, then readFrom builds a fresh YamlConfiguration and
 * fills it through loadReader; saveTo writes it back through writeWithHeader. Read and write
 * failures are stored with setError instead of thrown, while failures to create a directory or
 * file propagate. The getters forward straight to config, so a file or stream must be loaded
 * first.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.Nullable;

public class YamlConfig extends AbstractConfigFile {
   /**
    * This is null until readFrom runs, and every accessor dereferences it.
    */
   private FileConfiguration config;
   private static String[] strings;

   public YamlConfig(LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public AbstractConfigFile openFile(File file) {
      try {
         this.setError((Throwable)null);
         this.setFile(file);
         File parentFile = file.getParentFile();
         // It is an error only when a parent is missing and can't be created. A bare file name has
         // no parent and skips this check.
         if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            throw new IOException(strings[0] + parentFile.getAbsolutePath());
         }

         if (!file.exists() && !file.createNewFile()) {
            throw new IOException(strings[1] + file.getAbsolutePath());
         }

         try {
            this.readFrom(new FileInputStream(file));
         } catch (Exception e) {
            // Opening the stream can fail with FileNotFoundException, which is ignored. Other
            // failures are recorded, so callers check the error instead of catching.
            if (!(e instanceof FileNotFoundException)) {
               this.setError(e);
            }
         }

         return this;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public AbstractConfigFile readFrom(InputStream inputStream) {
      this.setError((Throwable)null);

      try {
         // A new YamlConfiguration replaces the old one, so values set before the reload are
         // dropped. The new object stays in place even if parsing fails.
         this.config = new YamlConfiguration();
         this.loadReader(new InputStreamReader(inputStream, Charsets.UTF_8));
      } catch (Exception e) {
         this.setError(e);
      }

      return this;
   }

   @Override
   public AbstractConfigFile reset() {
      // Rereads the current file from disk, discarding changes made with set that were not saved.
      return this.openFile(this.getFile());
   }

   @Override
   public AbstractConfigFile clear() {
      // Writes the current contents to the current file; nothing is removed from config.
      return this.saveTo(this.getFile());
   }

   @Override
   public AbstractConfigFile saveTo(File file) {
      this.setError((Throwable)null);

      try {
         // saveToString serializes the in-memory tree, which is then passed with the file to
         // writeWithHeader.
         this.writeWithHeader(file, this.config.saveToString());
      } catch (Exception e) {
         this.setError(e);
      }

      return this;
   }

   @Override
   public @Nullable ConfigSource getSection(String path) {
      ConfigurationSection section = this.config.getConfigurationSection(path);
      // A path that is missing or is not a section gives null instead of an empty wrapper.
      if (section == null) {
         return null;
      }

      return new YamlSection(this, section);
   }

   @Override
   public Collection getKeys(boolean deep) {
      return this.config.getKeys(deep);
   }

   @Override
   public AbstractConfigFile set(String path, Object value) {
      this.config.set(path, value);
      return this;
   }

   @Override
   public AbstractConfigFile finish() {
      try {
         // Reloads config from a fixed entry of the strings table and clears the error. A parse
         // failure is rethrown here, not recorded.
         this.config.loadFromString(strings[2]);
         this.setError((Throwable)null);
         return this;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private final void loadReader(Reader reader) {
      try {
         StringBuilder builder = new StringBuilder();
         // An existing BufferedReader is reused. Closing it also closes the wrapped reader and its
         // stream.
         try (BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader)reader
               : new BufferedReader(reader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
               builder.append(line);
               // Every line, the last included, gets a newline, so CRLF input reaches the parser
               // as LF.
               builder.append('\n');
            }
         }

         this.config.loadFromString(builder.toString());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object get(String path) {
      return this.config.get(path);
   }

   @Override
   public Object getOrDefault(String path, Object defaultValue) {
      return this.config.get(path, defaultValue);
   }

   @Override
   public boolean getBoolean(String path) {
      return this.config.getBoolean(path);
   }

   @Override
   public boolean getBoolean(String path, boolean defaultValue) {
      return this.config.getBoolean(path, defaultValue);
   }

   @Override
   public double getDouble(String path) {
      return this.config.getDouble(path);
   }

   @Override
   public int getInt(String path, int defaultValue) {
      return this.config.getInt(path, defaultValue);
   }

   @Override
   public long getLong(String path, long defaultValue) {
      return this.config.getLong(path, defaultValue);
   }

   @Override
   public String getString(String path) {
      return this.config.getString(path);
   }

   @Override
   public String getString(String path, String defaultValue) {
      return this.config.getString(path, defaultValue);
   }

   @Override
   public List getList(String path) {
      return this.config.getStringList(path);
   }

   @Override
   public boolean contains(String path) {
      return this.config.isSet(path);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -25668538), StringDecoder.decode("", 991899180), StringDecoder.decode("", -660074999)};
   }

   /**
    * Throws any Throwable unchecked through a generic cast, so an IOException from openFile
    * escapes without a throws clause.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      initStrings();
   }
}
