/*
 * Finds class names in a jar file or a class directory, loads them, keeps those that implement a
 * given type, and builds instances through a matching constructor. scanPackage produces the name
 * list and remembers the most recent result in the cached fields. findImplementations and
 * initializeClasses then load each name with Class.forName, and instantiateImplementations applies
 * annotation and status filters before calling constructors. Load failures go through
 * handleLoadError, which swallows errors that isIgnorableError accepts and otherwise logs them and
 * rethrows them unchanged. The static strings table is filled when the class initializes and
 * supplies the text the methods print or match.
 */
package welsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class ClassFinder {

    private final LitePlugin plugin;

    /**
     * When true, scanPackage reuses the single remembered result for an identical path and
     * package; setCaching(false) also clears that result.
     */
    private boolean cacheEnabled = true;
    /**
     * When true, handleLoadError silently drops errors that isIgnorableError accepts instead of
     * logging and rethrowing them.
     */
    private boolean ignoreKnownErrors = true;
    /**
     * When true, the scan and instantiate methods print their elapsed time in milliseconds.
     */
    private boolean verbose = false;
    /**
     * When false, instantiateImplementations only builds classes that carry IncludeInScan; because
     * that annotation is inherited, this also covers subclasses of an annotated class.
     */
    private boolean scanAll = false;

    /**
     * A one-entry cache: the path, the slash-separated package and the list that scanPackage last
     * returned.
     */
    private String cachedPath;
    private String cachedPackage;
    private List cachedClasses;

    public ClassFinder(LitePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns the file-system path of the jar or directory the given class was loaded from, taken
     * from its protection domain's code source. A malformed location URI becomes an AssertionError
     * that names that location.
     */
    public static String getClassPath(Class main) {
        URL location = null;
        try {
            location = main.getProtectionDomain().
                    getCodeSource().getLocation();

            return location.toURI().getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            throw new AssertionError(strings[0] + location);
        }
    }

    /**
     * Renders the throwable and its whole cause chain as text via writeStackTrace.
     */
    private static final String stackTraceToString(Throwable throwable) {
        StringWriter writer = null;
        try {
            writer = new StringWriter();
            writeStackTrace(throwable, writer);
            return writer.toString();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Prints each throwable in the cause chain, followed by its frames one per line with a fixed
     * prefix, and writes a separator before each cause. Closing the PrintWriter also closes the
     * target writer, which for a StringWriter leaves its contents readable.
     */
    private static final void writeStackTrace(Throwable throwable, StringWriter out) {
        PrintWriter t = null;
        try {
            t = new PrintWriter(out);

            while (throwable != null) {
                t.println(throwable);
                for (StackTraceElement element : throwable.getStackTrace())
                    t.println(strings[1] + element);

                throwable = throwable.getCause();

                if (throwable != null)
                    t.print(strings[2]);
            }
        } finally {
            if (t != null) {
                t.close();
            }
        }
    }

    /**
     * Forces class initialization for every name scanPackage finds under the strings[3] package in
     * the given path. An error that handleLoadError does not swallow is rethrown and ends the
     * loop, so the later classes are never loaded.
     */
    public void initializeClasses(String path, boolean windows) {
        List<String> list = scanPackage(path, strings[3]);

        for (String name : list) {
            try {
                Class.forName(name);
                // With the windows flag set, pauses for 0 or 16 ms depending on bit 4 of the
                // clock: for example, 1000 & 16 is 0 and 1010 & 16 is 16.
                if (windows)
                    Thread.sleep((System.currentTimeMillis() & 16));
            } catch (Throwable t) {
                handleLoadError(name, t);
            }
        }
    }

    /**
     * Walks the directory tree depth first and appends a qualified name for every file whose name
     * ends with the strings[6] suffix. The same list object is filled and returned, so callers can
     * pass an existing list to accumulate into.
     */
    public List findClassNames(File directory, List list, String base) {
        File[] files = directory.listFiles();

        // listFiles gives null for a non-directory or an unreadable one, and in that case the list
        // is returned unchanged.
        if (files == null) {
            return list;
        }
        for (File child : files) {
            // A subdirectory extends the dotted base; at the top level, where base equals
            // strings[4], the directory name alone becomes the base.
            if (child.isDirectory() && !child.getPath().equals(directory.getPath())) {
                findClassNames(child, list,
                        base.equals(strings[4]) ? child.getName() : base + strings[5] + child.getName());
            } else if (child.getName().endsWith(strings[6])) {
                String className = child.getName();
                // Drops the last six characters of the file name before joining it to the base.
                className = className.substring(0, className.length() - 6);
                list.add((base + strings[7] + className));
            }
        }

        return list;
    }

    /**
     * Lists class names found either in a directory tree or in a jar. For a jar, only entries
     * whose path starts with the package in slash form and ends with the strings[8] suffix are
     * kept; their slashes become dots and their last six characters are removed. The directory
     * branch lists every matching file without checking the package. Any exception during the scan
     * is printed, and the names gathered so far are returned and, if caching is on, cached.
     */
    public List scanPackage(String iPath, String iPackage) {
        long start = System.nanoTime();

        // Package names use dots but jar entry paths use slashes, so the prefix test needs the
        // slash form; the cache key stores this form too.
        String internalPackage = iPackage.replace('.', '/');

        // Locate and return list of classes using cached data if available.
        if (cacheEnabled && cachedClasses != null && internalPackage.equals(cachedPackage) && iPath.equals(this.cachedPath)) {
            // The cached list instance itself is returned, so a caller that modifies it changes
            // what later calls receive.
            return cachedClasses;
        }

        List list = new ArrayList();
        File libraryFile = new File(iPath);
        JarInputStream jarFile = null;

        try {
            if (libraryFile.isDirectory()) {
                list = findClassNames(libraryFile, list, strings[9]);
            } else {
                jarFile = new JarInputStream(new FileInputStream(libraryFile));

                JarEntry jarEntry;

                while ((jarEntry = jarFile.getNextJarEntry()) != null) {
                    String entryName = jarEntry.getName();

                    if (entryName.startsWith(internalPackage) && entryName.endsWith(strings[8])) {
                        String className = entryName.replace('/', '.');
                        list.add(className.substring(0, className.length() - 6));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Caching
        if (cacheEnabled) {
            // Only the latest path and package are remembered; scanning a different path or
            // package replaces them.
            this.cachedPath = iPath;
            this.cachedPackage = internalPackage;
            this.cachedClasses = list;
        }

        if (verbose) {
            // The elapsed nanoseconds are divided by 1000 twice to give milliseconds, so 2,500,000
            // ns becomes 2.5 before formatting.
            System.out.println(strings[10] + NumberFormats.formatPrimary(( System.nanoTime() - start ) / 1000.0 / 1000.0) + strings[11]);
        }

        return list;
    }

    /**
     * Names containing the strings[12] marker are skipped by findImplementations before any
     * loading is attempted.
     */
    public boolean isExcluded(String name) {
        if (name.contains(strings[12]))
            return true;
        return false;
    }

    /**
     * Loads each scanned class and keeps those assignable to the given type, leaving out the type
     * itself, abstract classes and interfaces. Classes that fail to load go to handleLoadError:
     * ignorable failures are skipped, and any other failure ends the scan by propagating.
     */
    public List findImplementations(String iPath, String iPackage, Class iInterface) {
        long start = System.nanoTime();
        List list = new ArrayList();

        for (String name : (List<String>) scanPackage(iPath, iPackage)) {
            if (isExcluded(name))
                continue;

            try {
                Class<?> clazz = Class.forName(name);
                int modifiers = clazz.getModifiers();

                if (!iInterface.isAssignableFrom(clazz) || Modifier.isAbstract(modifiers) || Modifier.isInterface(modifiers)
                        || clazz == iInterface) {
                    continue;
                }

                list.add(clazz);
            } catch (Throwable t) {
                handleLoadError(name, t);
                continue;
            }
        }

        if (verbose) {
            System.out.println(strings[13] + NumberFormats.formatPrimary(( System.nanoTime() - start ) / 1000.0 / 1000.0) + strings[14]);
        }

        return list;
    }

    /**
     * Instantiates implementations of matchClass found in the jar or directory that matchClass was
     * loaded from, under the strings[15] package. It passes args to the constructor whose
     * parameter types are given by classes.
     */
    public List instantiateFromClassLocation(Class matchClass, Class[] classes, Object[] args) {
        return instantiateImplementations(getClassPath(matchClass), strings[15], matchClass, classes, args);
    }

    /**
     * Builds one instance for each implementation that passes three filters: it has no CommandInfo
     * annotation, it has IncludeInScan unless scanAll is set, and its Metadata status equals the
     * plugin's status when both exist. A failed construction is printed to standard error with the
     * class name and constructor parameters, and the loop moves on. The result therefore holds
     * only the instances that were built.
     */
    public List instantiateImplementations(String iPath, String iPackage, Class iInterface, Class[] classes, Object[] args) {
        long start = System.nanoTime();
        List found = findImplementations(iPath, iPackage, iInterface);
        List implementations = new ArrayList();

        Constructor constructor = null;
        for (Object impl : found) {
            Class<?> clazz = (Class<?>) impl;

            if (clazz.getAnnotation(CommandInfo.class) != null) {
                continue;
            }

            if (!scanAll && clazz.getAnnotation(IncludeInScan.class) == null) {
                continue;
            }

            Metadata annotation = clazz.getAnnotation(Metadata.class);
            if (annotation != null && plugin != null && annotation.status() != plugin.getStatus()) {
                continue;
            }

            try {
                try {
                    constructor = clazz.getDeclaredConstructor(classes);
                    // A non-public declared constructor is made accessible so that newInstance
                    // does not fail its access checks.
                    if (!Modifier.isPublic(constructor.getModifiers())) {
                        constructor.setAccessible(true);
                    }
                } catch (Throwable ignored) {
                    // If the declared lookup or the access change throws, the public-constructor
                    // lookup is tried instead. That lookup throws NoSuchMethodException itself
                    // when nothing matches, which reaches the outer handler.
                    constructor = clazz.getConstructor(classes);
                }

                if (constructor == null) {
                    throw new NoSuchMethodException(strings[16] + clazz.getName() + ' ' + Arrays.toString(classes));
                }

                Object object = constructor.newInstance(args);
                implementations.add(object);
            } catch (Throwable t) {
                String cons = null;
                if (constructor != null) {
                    cons = Arrays.toString(constructor.getParameterTypes());
                }
                System.err.println(clazz.getName() + strings[17] + cons);
                t.printStackTrace();
            }

        }

        if (verbose) {
            System.out.println(strings[18] + NumberFormats.formatPrimary(( System.nanoTime() - start ) / 1000.0 / 1000.0) + strings[19]);
        }

        return implementations;
    }

    /**
     * Logs and rethrows a load error unless error suppression is on and isIgnorableError accepts
     * the error. Logging goes to the plugin's logger when a plugin is present, and to standard
     * error otherwise. The original throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    public void handleLoadError(String name, Throwable loadError) {
        if (!ignoreKnownErrors || !isIgnorableError(loadError)) {
            if (plugin != null) {
                logLoadError(name, loadError);
            } else {
                printLoadError(name, loadError);
            }
            throw sneakyThrow(loadError);
        }
    }

    private final void logLoadError(String name, Throwable loadError) {
        plugin.getLogger().severe(strings[20] + name);
        plugin.getLogger().severe(stackTraceToString(loadError));
    }

    private final void printLoadError(String name, Throwable loadError) {
        System.err.println(strings[21] + name);
        System.err.println(stackTraceToString(loadError));
    }

    /**
     * Decides whether a load failure is expected by looking at up to three levels: the error, its
     * cause and the cause's cause, each level defaulting to the one above when absent. A
     * ClassNotFoundException is accepted outright. A LinkageError is accepted when it has no
     * cause, when its cause is a ClassNotFoundException, or when its cause is a LinkageError whose
     * message contains one of three markers or whose own cause is a ClassNotFoundException. It is
     * also accepted when its cause is a ClassCastException whose root message contains the
     * strings[28] marker.
     */
    public boolean isIgnorableError(Throwable e) {
        Throwable cause = e.getCause();
        if (cause == null)
            cause = e;

        Throwable rootCause = cause.getCause();

        if (rootCause == null)
            rootCause = cause;

        String knownMessage = strings[22];
        String causeMessage = cause.getMessage();
        String rootMessage = rootCause.getMessage();

        // Missing messages are replaced by fixed strings so the contains checks below never
        // receive null.
        if (causeMessage == null)
            causeMessage = strings[23];
        if (rootMessage == null)
            rootMessage = strings[24];

        // && binds tighter than ||, so inside the parentheses each && pair forms one alternative.
        // For example, a NoClassDefFoundError caused by a ClassNotFoundException returns true,
        // while one caused by an IOException returns false.
        return e instanceof ClassNotFoundException
                || e instanceof LinkageError && (
                e.getCause() == null

                        || cause instanceof ClassNotFoundException
                        || cause instanceof LinkageError
                        && (
                        causeMessage.contains(strings[25])
                                || causeMessage.contains(strings[26])
                                || causeMessage.contains(strings[27])
                )

                        || cause instanceof LinkageError
                        && rootCause instanceof ClassNotFoundException

                        || cause instanceof ClassCastException
                        && rootMessage.contains(strings[28])
        );
    }

    /**
     * Turning caching off also drops the remembered result, so re-enabling it starts with an empty
     * cache.
     */
    public void setCaching(boolean b) {
        this.cacheEnabled = b;

        if (!b) {
            cachedPath = null;
            cachedPackage = null;
            cachedClasses = null;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and T is inferred as RuntimeException at the call site, so
        // checked exceptions pass without a throws clause. The RuntimeException return type only
        // lets callers write throw before the call; the method never returns.
        throw (T) thrown;
    }

    /**
     * Filled by initStrings from the static initializer below when the class is initialized.
     */
    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -516580109),
                StringDecoder.decode("", 1052288201),
                StringDecoder.decode("", -1769394192),
                StringDecoder.decode("", 1031076037),
                StringDecoder.decode("", -770285908),
                StringDecoder.decode("", 1033041322),
                StringDecoder.decode("", -221535178),
                StringDecoder.decode("", -141818510),
                StringDecoder.decode("", 1590782165),
                StringDecoder.decode("", -1716724317),
                StringDecoder.decode("", 2051245360),
                StringDecoder.decode("", -1984250818),
                StringDecoder.decode("", -1267149896),
                StringDecoder.decode("", 579480907),
                StringDecoder.decode("", -1023797379),
                StringDecoder.decode("", -683169346),
                StringDecoder.decode("", 1520517764),
                StringDecoder.decode("", 1134270635),
                StringDecoder.decode("", -470924057),
                StringDecoder.decode("", 557771628),
                StringDecoder.decode("", 727195900),
                StringDecoder.decode("", 110375736),
                StringDecoder.decode("", -1168870768),
                StringDecoder.decode("", -139437248),
                StringDecoder.decode("", 1986512498),
                StringDecoder.decode("", -613503682),
                StringDecoder.decode("", -1221905322),
                StringDecoder.decode("", 216011092),
                StringDecoder.decode("", -950459532)
        };
    }

    static {
        initStrings();
    }
}
