/*
 * Loads a reader class at run time from the jar files in a directory and uses reflection to turn
 * an IP address string into a string value. The constructor builds a class loader over the jars,
 * creates the reader on the database file, resolves a chain of three methods and runs one test
 * lookup. The chain is a lookup on an InetAddress followed by two getters on the results, and
 * lookup repeats it for each address. resolveTrusted compares the looked-up value with the name
 * lists in the WelsaRaPlugin2 config. Setup failures are only printed, so lookup then returns a
 * fallback string.
 */
package welsara;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IpResolver {
    private final LitePlugin plugin;
    /**
     * Built once in the constructor; it stays null if setup fails before the build call, and
     * lookup reports that case with strings[12].
     */
    private Object resolver;
    /**
     * Each method is resolved from the declared return type of the one before it, forming one
     * chain: lookupMethod on the resolver, getDataMethod on its result, then getValueMethod on
     * that.
     */
    private Method lookupMethod;
    private Method getDataMethod;
    private Method getValueMethod;

    public static final String NONE = "";
    public static final String EMPTY = "";

    // Loads the reader from the matching jars in the directory and binds its lookup chain by reflection
    public IpResolver(@NotNull LitePlugin plugin, @NotNull File jarDir, @NotNull File databaseFile) {
        this.plugin = plugin;

        try {
            // Only files whose names end with strings[18], compared case-sensitively, are put on
            // the class path.
            File[] files = jarDir.listFiles((FilenameFilter) IpResolver::isJarFile);

            // listFiles returns null when jarDir is missing or is not a directory; this check then
            // throws, the catch prints the error and the resolver stays null.
            Intrinsics.checkNotNull(files);
            Collection<URL> urlList = new ArrayList<>(files.length);
            for (File f : files) {
                urlList.add(f.toURI().toURL());
            }
            URL[] urls = urlList.toArray(new URL[0]);

            // The parent is the class loader of java.sql.Driver, not this class's own loader, so
            // the reader's classes are resolved from that loader and the listed jars.
            URLClassLoader child = new URLClassLoader(urls, Driver.class.getClassLoader());

            Class<?> readerClass = child.loadClass(strings[0]);

            Constructor<?> builderConstructor = readerClass.getConstructor(File.class);
            // The loaded class must have a public constructor that takes a File; the database file
            // is passed to it and the result is used as a builder.
            Object builder = builderConstructor.newInstance(databaseFile);

            Method buildMethod = builder.getClass().getMethod(strings[1]);
            // Calls the no-argument method named strings[1] on the builder, and its return value
            // becomes the resolver.
            resolver = buildMethod.invoke(builder);

            lookupMethod = resolver.getClass().getMethod(strings[2], InetAddress.class);
            getDataMethod = lookupMethod.getReturnType().getMethod(strings[4]);
            getValueMethod = getDataMethod.getReturnType().getMethod(strings[6]);

            plugin.getLogger().info(strings[7]);

            // Runs a test lookup on a fixed address; if the result is not strings[9], it is logged
            // as a warning, but setup is still treated as complete.
            String result = lookup(strings[8]);
            if (!Intrinsics.areEqual(result, strings[9]))
                plugin.getLogger().warning(strings[10] + result + ')');
        } catch (Throwable t) {
            // Any failure keeps the fields set so far; if resolver is set but a method is still
            // null, lookup fails on invoke and returns strings[17].
            t.printStackTrace();
        }
    }

    public final String lookup(@Nullable String ip) {
        if (ip == null) {
            return strings[11];
        }

        if (resolver == null) {
            return strings[12];
        }

        Object r = resolver;
        try {
            // InetAddress.getByName accepts a literal address or a host name, and a host name
            // causes a name service lookup.
            InetAddress address = InetAddress.getByName(ip);

            Object response = lookupMethod.invoke(r, new Object[] {address});
            Object data = getDataMethod.invoke(response);
            Object value = getValueMethod.invoke(data);

            // Only String results are returned as they are; any other value, including null, gives
            // strings[16].
            return value instanceof String ? (String) value : strings[16];
        } catch (Exception e) {
            // Exceptions, including reflection and unknown-host errors, are logged through the
            // WelsaRaPlugin2 module and turned into strings[17].
            WelsaRaPlugin2.logThrowable$default((WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class), e, 0, 2, null);
            return strings[17];
        }
    }

    public final String resolveTrusted(@Nullable String ip) {
        if (ip == null)
            return null;

        PluginConfig config = ((WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class)).getConfig();

        // If the flag is not set, the method returns null without doing a lookup.
        if (config.isTrustedNamesSet()) {
            // the lookup runs at most once, on first use
            Lazy country = LazyKt.lazy(() -> lookupHelper(this, ip));

            // A case-insensitive match in getIgnoredPlayers returns the looked-up value at once,
            // before getIgnoredIps is checked.
            if (!(config.getIgnoredPlayers().length == 0)) {
                for (String name : config.getIgnoredPlayers()) {
                    if (StringsKt.equals(name, unwrap(country), true)) {
                        return unwrap(country);
                    }
                }
            }
            // If getIgnoredIps is not empty, a case-insensitive match returns null and no match
            // returns the value; if it is empty and nothing matched earlier, the method falls
            // through to null.
            if (!(config.getIgnoredIps().length == 0)) {
                for (String name : config.getIgnoredIps()) {
                    if (StringsKt.equals(name, unwrap(country), true)) {
                        return null;
                    }
                }
                return unwrap(country);
            }
        }

        return null;
    }

    public static final IpResolverCompanion HELPER;
    private static String[] strings;

    static {
        // strings must be filled before HELPER is created and before any constructor runs, because
        // both the constructor and the jar filter read it.
        initStrings();
        HELPER = new IpResolverCompanion(null);
    }

    private static void initStrings() {
        strings = new String[] {
                StringDecoder.decode("", 412054958),
                StringDecoder.decode("", -1796245740),
                StringDecoder.decode("", -523154368),
                StringDecoder.decode("", 1675129873),
                StringDecoder.decode("", 1449054697),
                StringDecoder.decode("", -1503634188),
                StringDecoder.decode("", 149986141),
                StringDecoder.decode("", -602568096),
                StringDecoder.decode("", -2019926619),
                StringDecoder.decode("", -285367289),
                StringDecoder.decode("", -673841545),
                StringDecoder.decode("", -2003905724),
                StringDecoder.decode("", -736625797),
                StringDecoder.decode("", -1639948102),
                StringDecoder.decode("", 790801263),
                StringDecoder.decode("", 1098360720),
                StringDecoder.decode("", -770551605),
                StringDecoder.decode("", 1674330078),
                StringDecoder.decode("", -2145203396)
        };
    }

    private static final boolean isJarFile(File dir, String name) {
        Intrinsics.checkNotNull(name);
        return StringsKt.endsWith(name, strings[18], false);
    }

    private static final String lookupHelper(IpResolver t, String str) {
        return t.lookup(str);
    }

    /**
     * The first read of the Lazy value runs lookupHelper, and later reads reuse that result.
     */
    private static final String unwrap(Lazy country) {
        return (String) country.getValue();
    }
}
