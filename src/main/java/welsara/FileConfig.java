/*
 * Loads, queries and saves a key-value configuration held in a ConfigSection and parsed by a
 * ConfigFactory, which is either the JSON or the YAML adapter. openFile creates any missing
 * directories and the file, then passes a UTF-8 stream to readFrom, which clears the old contents
 * through finish and parses the new ones. saveTo serializes the store back through the same
 * factory. Failures while opening, reading or saving are recorded with setError instead of thrown,
 * and a failed open or read leaves the store null. The typed getters, set and getSection all
 * delegate to the store, so they need a successful read first.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FileConfig extends AbstractConfigFile {
    /**
     * Holds the parsed contents. It is null until readFrom succeeds, and becomes null again after
     * finish or any failed open or read. Every getter and set dereference it.
     */
    private ConfigSection store;
    private final ConfigFactory factory;
    /**
     * Filled once by loadStrings from the static block before any instance exists. Methods read it
     * by fixed index.
     */
    private static String[] strings;

    static {
        loadStrings();
    }

    public FileConfig(LitePlugin plugin) {
        super(plugin);

        // Chosen from whatever file the base class reports at construction time. The second
        // constructor skips this choice and uses the factory it is given.
        factory = selectFactory();
    }

    public FileConfig(LitePlugin plugin, ConfigFactory factory) {
        super(plugin);
        this.factory = factory;
    }

    @Override
    public boolean isPresent(String key) {
        return store.get(key) != null;
    }

    @Override
    public Object get(String key) {
        return store.get(key);
    }

    @Override
    public Object getOrDefault(String key, Object def) {
        return store.getOrDefault(key, def);
    }

    @Override
    public boolean getBoolean(String key) {
        return store.getBoolean(key);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        // A missing key yields def through getOrDefault. Any stored value that is not a Boolean,
        // even a string such as "true", also yields def instead of being converted.
        Object object = getOrDefault(key, def);

        if(object instanceof Boolean) {
            return (Boolean) object;
        }

        return def;
    }

    @Override
    public double getDouble(String key) {
        return store.getDouble(key);
    }

    @Override
    public int getInt(String key, int def) {
        return store.getInt(key, def);
    }

    @Override
    public Collection getKeys(boolean deep) {
        return store.getKeys();
    }

    @Override
    public long getLong(String key, long def) {
        return store.getLong(key, def);
    }

    public ConfigFactory selectFactory() {
        // A known file whose name lacks the strings[0] suffix gets the JSON adapter. No file, or a
        // name with that suffix, gets the YAML adapter, so with no file set yet YAML is tried
        // first.
        ConfigFactory factory = getFile() != null && !getFile().getName().endsWith(strings[0]) ? primaryFactory() : fallbackFactory();

        // If the chosen adapter is not registered, the JSON adapter is the last resort. With
        // neither available, construction fails with an AssertionError.
        if(factory == null) {
            factory = primaryFactory();

            if(factory != null)
                return factory;

            throw new AssertionError(strings[1]);
        }

        return factory;
    }

    public static ConfigFactory primaryFactory() {
        return ConfigFactory.getAdapter(JsonFormat.class);
    }

    public static ConfigFactory fallbackFactory() {
        return ConfigFactory.getAdapter(YamlFormat.class);
    }

    @Override
    public String getString(String key) {
        return store.getString(key);
    }

    @Override
    public String getString(String key, String def) {
       try {
           return store.getString(key, def);
       } catch(ClassCastException ex) {
           // Logs the offending key, then rethrows so the caller still sees the cast failure.
           plugin.getLogger().severe(strings[2] + key + strings[3]);
           throw ex;
       }
    }

    @Override
    public List getList(String key) {
        return store.getStringList(key);
    }

    @Override
    public boolean contains(String key) {
        return isPresent(key);
    }

    @Override
    public AbstractConfigFile openFile(File file) {
        setError((Throwable) null);

        File parentDir = file.getParentFile();

        // When the name ends with strings[4] and this instance uses the JSON adapter, compared by
        // reference, the method returns at once. In that case the file is not recorded and the
        // current store stays as it was.
        if(file.getName().endsWith(strings[4]) && this.factory == primaryFactory()) {
            return this;
        }

        // Recorded before any disk work, so reset and clear target this file even if the steps
        // below fail.
        setFile(file);

        try {
            // Missing parent directories and a missing file are created so that a first run starts
            // from an empty file. If either creation fails, it becomes an IOException handled
            // below.
            if(parentDir != null && !parentDir.exists()) {
                if(!parentDir.mkdirs())
                    throw new IOException(strings[5] + parentDir.getAbsolutePath());
            }

            if(!file.exists()) {
                if(!file.createNewFile())
                    throw new IOException(strings[6] + file.getAbsolutePath());
            }

            try(InputStream stream = new FileInputStream(file)) {
                this.readFrom(stream);
            }
        } catch(Exception e) {
            // Callers must check the recorded error, because nothing is thrown here; the store is
            // left null.
            setError(e);

            clearStore();
        }

        return this;
    }

    private final void clearStore() {
        store = null;
    }

    @Override
    public AbstractConfigFile readFrom(InputStream stream) {
        setError((Throwable) null);

        try {
            // Dropping the previous contents first means a failed parse leaves no stale values
            // readable.
            finish();

            // The stream is decoded as UTF-8 whatever the platform default. The caller owns the
            // stream and closes it, as openFile does with try-with-resources.
            this.store = this.factory.read(new InputStreamReader(stream, Charsets.UTF_8));
        } catch(Exception e) {
            setError(e);

            clearStore();
        }

        return this;
    }

    @Override
    public AbstractConfigFile reset() {
        // Re-reads the file last recorded by openFile, which discards changes made in memory
        // through set.
        openFile(getFile());

        return this;
    }

    @Override
    public AbstractConfigFile clear() {
        // Writes the current store to the current file through saveTo; it does not empty the
        // store.
        return saveTo(getFile());
    }

    @Override
    public AbstractConfigFile saveTo(File file) {
        setError((Throwable) null);

        try {
            StringWriter writer = new StringWriter();

            this.factory.write(store, writer);

            String text = writer.toString();

            // Empty serializer output leaves the file on disk untouched.
            if(text.isEmpty())
                return this;

            writeWithHeader(file, text);;
        } catch(Exception e) {
            setError(e);
        }

        return this;
    }

    @Override
    public @Nullable ConfigSource getSection(String key) {
        ConfigSection section;

        try {
            section = store.getSection(key);
        } catch(ClassCastException ex) {
            // A key that holds a non-section value yields null after a warning, the same result as
            // a missing key.
            logCastWarning(key, ex);

            return null;
        }

        if(section == null)
            return null;

        return new ConfigSectionView(this, section);
    }

    void logCastWarning(String key, ClassCastException ex) {
        // Short or missing messages are skipped, because the parsing below assumes a six-character
        // prefix before the type name and a space after it.
        if(ex.getMessage() == null || ex.getMessage().length() < 8)
            return;

        // Trace: "class java.lang.Integer cannot be cast ..." becomes "java.lang.Integer cannot be
        // cast ..." here, then "java.lang.Integer" after the cut at the first space.
        String realType = ex.getMessage().substring(6);

        realType = realType.substring(0, realType.indexOf(' '));

        realType = realType.replace(strings[7], strings[8]);

        // Needs a file to be set, since the file name is part of the message.
        plugin.getLogger().warning(strings[9] + key + strings[10]
                + realType + strings[11] + getFile().getName() + strings[12]
                + key + strings[13]);
    }

    @Override
    public AbstractConfigFile set(String key, Object value) {
        store.set(key, value);

        return this;
    }

    @Override
    public AbstractConfigFile finish() {
        // Leaves the object with no contents and no error, which gives readFrom a fresh start for
        // each parse.
        clearStore();

        setError((Throwable) null);

        return this;
    }

    private static final void loadStrings() {
        strings = new String[]{StringDecoder.decode("", -446331007),
                StringDecoder.decode("", -1987130657),
                StringDecoder.decode("", 898649749),
                StringDecoder.decode("", 898806003),
                StringDecoder.decode("", 1678511374),
                StringDecoder.decode("", 858348144),
                StringDecoder.decode("", -744109669),
                StringDecoder.decode("", -1470363133),
                StringDecoder.decode("", -293230270),
                StringDecoder.decode("", 1879104872),
                StringDecoder.decode("", 1032189745),
                StringDecoder.decode("", -279092538),
                StringDecoder.decode("", 1943730470),
                StringDecoder.decode("", -441411470)};
    }
}
