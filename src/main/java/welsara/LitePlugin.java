package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;
import java.util.logging.Logger;

public interface LitePlugin extends Named {
   Extension[] EMPTY = new Extension[0];

   void enable();

   AbstractConfigFile getDefaultFile();

   Extension[] getModules();

   void disable();

   boolean hasModule(Extension module);

   ClassFinder getConfig();

   CommandListener getData();

   void setData(CommandListener data);

   PlayerSession getConsoleSession();

   PlayerSession wrapConsole();

   AbstractConfigFile loadMainConfig();

   File getDataFolder();

   Logger getLogger();

   Extension getModule(Class type);

   Extension findModule(Class type);

   Extension[] getAllModules();

   int getOnlinePlayerCount();

   PlayerSession[] getOnlinePlayers();

   Map getProperties();

   ThreadPoolExecutor getThreadPool();

   long getStartTime();

   byte getStatus();

   HostPlatform getPlatform();

   String getVersion();

   void reload();

   boolean isEnabled();

   boolean isReady();

   boolean isRunning();

   boolean isLoaded();

   boolean isDisabled();

   boolean isStarted();

   AbstractConfigFile loadFile(File file);

   void registerComponents(ListenerComponent... components);

   boolean registerIfPresent(String className, Supplier listeners);

   void runSync(Runnable task);

   void scheduleDelayed(Runnable task, long delay);

   void runAsync(Runnable task);

   void scheduleAsync(Runnable task, long delay);

   void runRepeatingSync(Runnable task);

   void scheduleRepeatingSync(Runnable task, long delay, long period);

   void scheduleRepeating(Runnable task, long delay, long period);

   void logMessage(String message);

   void registerLoader(ConfigLoader loader);

   void registerListener(OnlinePlayers listener);

   void reset();

   void unregisterComponents(ListenerComponent... components);

   PlayerSession forgetPlayer(Object source);

   PlayerSession unwrapPlayer(Object source);
}
