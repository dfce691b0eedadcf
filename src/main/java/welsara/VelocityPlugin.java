/*
 * Adapts the Velocity proxy to the plugin's platform interface. Velocity injects the server,
 * logger and data directory, proxy lifecycle events drive reload and disable, and most shared
 * state lives in a LifecycleManager. Immediate work goes to a thread pool, which is rebuilt on
 * demand while the manager is initializing or running. Delayed and repeating jobs go through the
 * proxy scheduler, and their handles are kept in a synchronized list pruned of tasks no longer
 * scheduled. Command sources are wrapped into PlayerSession objects cached by username, or by a
 * fixed key for non-players.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.inject.Inject;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.TaskStatus;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.Logger;

/**
 * Velocity finds the plugin through this annotation; getName and getVersion read the strings table
 * instead of these attributes.
 */
@Plugin(id = "welsara", name = "WelsaRa", version = "2.17.2", description = "Lightweight banning plugin with full UUID support.", url = "https://www.spigotmc.org/resources/welsara.3715/", authors = "Alex Example")
public class VelocityPlugin implements LitePlugin {
   /**
    * Built during field initialization with this, before the constructor assigns server, logger
    * and dataFolder, so those fields are still null if the manager reads them while being
    * constructed.
    */
   private final LifecycleManager core = new LifecycleManager(this);
   public final ProxyServer server;
   private final Slf4jLoggerAdapter logger;
   private final Path dataFolder;
   /**
    * synchronizedList guards single calls, but iteration and compound steps must hold the list's
    * own lock, as enable and removeFinishedTasks do.
    */
   private final List tasks = Collections.synchronizedList(new ArrayList());
   private static String[] strings;


   /**
    * The slf4j logger is wrapped in an adapter named by getName so it can be returned as a
    * java.util.logging Logger.
    */
   @Inject
   public VelocityPlugin(ProxyServer server, Logger logger, @DataDirectory Path dataFolder) {
      this.server = server;
      this.logger = new Slf4jLoggerAdapter(logger, this.getName());
      this.dataFolder = dataFolder;
   }

   @Subscribe
   public void onProxyInitialize(ProxyInitializeEvent event) {
      // Proxy startup runs the full reload sequence: prepare, then start.
      this.reload();
   }

   @Subscribe
   public void onProxyShutdown(ProxyShutdownEvent event) {
      this.disable();
   }

   @Override
   public void enable() {
      // Pruning first means cancel runs only on tasks still scheduled. Holding the lock across
      // forEach and clear blocks any add from scheduleAsync until the list is empty.
      this.removeFinishedTasks();
      synchronized (this.tasks) {
         this.tasks.forEach((Consumer<ScheduledTask>) ScheduledTask::cancel);
         this.tasks.clear();
      }
   }

   @Override
   public AbstractConfigFile getDefaultFile() {
      return this.core.state;
   }

   @Override
   public Extension[] getModules() {
      return this.core.getModules();
   }

   @Override
   public void disable() {
      this.core.stop();
   }

   @Override
   public boolean hasModule(Extension module) {
      // Only applicable modules are wired in. An online-players module becomes the manager's
      // player source, and a command registrar becomes its command listener. The applicability
      // result is returned either way.
      boolean applicable = module.isApplicable();
      if (applicable) {
         if (module instanceof VelocityOnlinePlayers) {
            this.registerListener((OnlinePlayers) module);
         }

         if (module instanceof VelocityCommandRegistrar) {
            this.setData((CommandListener) module);
         }
      }

      return applicable;
   }

   @Override
   public ClassFinder getConfig() {
      return this.core.classFinder;
   }

   @Override
   public CommandListener getData() {
      return this.core.config;
   }

   @Override
   public void setData(CommandListener commandListener) {
      this.core.config = commandListener;
   }

   @Override
   public PlayerSession getConsoleSession() {
      return this.core.context;
   }

   @Override
   public PlayerSession wrapConsole() {
      return this.unwrapPlayer(this.server.getConsoleCommandSource());
   }

   @Override
   public AbstractConfigFile loadMainConfig() {
      // The loaded file becomes the manager's state, which getDefaultFile returns afterwards.
      AbstractConfigFile config = this.loadFile(new File(this.getDataFolder(), strings[0]));
      this.core.state = config;
      return config;
   }

   @Override
   public File getDataFolder() {
      return this.dataFolder.toFile();
   }

   @Override
   public java.util.logging.Logger getLogger() {
      return this.logger;
   }

   @Override
   public Extension getModule(Class moduleClass) {
      return this.core.findCompatibleModule(moduleClass);
   }

   @Override
   public Extension findModule(Class moduleClass) {
      return this.core.findModuleByType(moduleClass);
   }

   @Override
   public Extension[] getAllModules() {
      return this.core.modules;
   }

   @Override
   public String getName() {
      return strings[1];
   }

   @Override
   public int getOnlinePlayerCount() {
      return this.core.getSessionCount();
   }

   @Override
   public PlayerSession[] getOnlinePlayers() {
      return this.core.getSessions();
   }

   @Override
   public Map getProperties() {
      return this.core.cache;
   }

   @Override
   public ThreadPoolExecutor getThreadPool() {
      ThreadPoolExecutor executor = this.core.executor;
      // Recreate the pool only while the plugin is initializing or running
      if ((executor == null || executor.isShutdown()) && (this.core.initializing.get() || this.core.running.get())) {
         ThreadFactoryBuilder builder = this.core.createThreadFactory();
         executor = this.core.createExecutor(builder);
      }

      return executor;
   }

   @Override
   public long getStartTime() {
      return this.core.getUptime();
   }

   @Override
   public byte getStatus() {
      return 2;
   }

   @Override
   public HostPlatform getPlatform() {
      // Builds a new platform wrapper on each call.
      return new VelocityPlatform(this);
   }

   @Override
   public String getVersion() {
      return strings[2];
   }

   @Override
   public void reload() {
      this.core.prepare();
      this.core.start();
   }

   @Override
   public boolean isEnabled() {
      return this.core.enabled;
   }

   @Override
   public boolean isReady() {
      return this.core.enabled;
   }

   @Override
   public boolean isRunning() {
      return this.core.stopping.get();
   }

   @Override
   public boolean isLoaded() {
      // True when the proxy runs in online mode.
      return this.server.getConfiguration().isOnlineMode();
   }

   @Override
   public boolean isDisabled() {
      return false;
   }

   @Override
   public boolean isStarted() {
      return true;
   }

   @Override
   public AbstractConfigFile loadFile(File file) {
      return this.core.loader.loadConfig(this, file);
   }

   @Override
   public void registerComponents(ListenerComponent... components) {
      for (ListenerComponent component : components) {
         this.server.getEventManager().register(this, component);
      }
   }

   @Override
   public boolean registerIfPresent(String key, Supplier supplier) {
      return this.core.registerIfClassExists(key, supplier);
   }

   @Override
   public void runSync(Runnable task) {
      // Sync and async requests both go to the thread pool.
      this.runAsync(task);
   }

   @Override
   public void scheduleDelayed(Runnable task, long delayTicks) {
      // Delayed sync work is scheduled exactly like delayed async work.
      this.scheduleAsync(task, delayTicks);
   }

   @Override
   public void runAsync(Runnable task) {
      this.getThreadPool().execute(task);
   }

   @Override
   public void scheduleAsync(Runnable task, long delayTicks) {
      if (delayTicks < 0L) {
         // A negative delay is rejected; zero schedules with no delay.
         throw new IllegalArgumentException(strings[3] + delayTicks);
      } else {
         this.removeFinishedTasks();
         // One tick is 50 ms
         this.tasks.add(this.server.getScheduler().buildTask(this, task).delay(delayTicks * 50L, TimeUnit.MILLISECONDS).schedule());
      }
   }

   @Override
   public void runRepeatingSync(Runnable task) {
      this.runAsync(task);
   }

   @Override
   public void scheduleRepeatingSync(Runnable task, long delayTicks, long periodTicks) {
      this.scheduleRepeating(task, delayTicks, periodTicks);
   }

   @Override
   public void scheduleRepeating(Runnable task, long delayTicks, long periodTicks) {
      this.removeFinishedTasks();
      // Example: delay 20 and period 100 ticks run after 1000 ms and then every 5000 ms.
      this.tasks.add(this.server.getScheduler().buildTask(this, task).delay(delayTicks * 50L, TimeUnit.MILLISECONDS).repeat(periodTicks * 50L, TimeUnit.MILLISECONDS).schedule());
   }

   public void removeFinishedTasks() {
      synchronized (this.tasks) {
         // Keeps only SCHEDULED handles, so finished or cancelled tasks are dropped; the lock
         // makes the removal atomic against concurrent adds.
         this.tasks.removeIf((Predicate<ScheduledTask>) scheduledTask -> scheduledTask.status() != TaskStatus.SCHEDULED);
      }
   }

   @Override
   public void logMessage(String message) {
      // Nothing is logged here; the argument is used as the resource to extract into the data
      // folder.
      AbstractConfigFile.extractResource(this.getDataFolder(), message, false);
   }

   @Override
   public void registerLoader(ConfigLoader loader) {
      this.core.loader = loader;
   }

   @Override
   public void registerListener(OnlinePlayers listener) {
      this.core.server = listener;
   }

   @Override
   public void reset() {
      // Drops every listener registered under this plugin, including those added through
      // registerComponents.
      this.server.getEventManager().unregisterListeners(this);
   }

   @Override
   public void unregisterComponents(ListenerComponent... components) {
      for (ListenerComponent component : components) {
         this.server.getEventManager().unregisterListener(this, component);
      }
   }

   @Override
   public PlayerSession forgetPlayer(Object player) {
      // Non-Velocity sessions are removed by their own name. Velocity sources are removed by
      // username, or by a fixed key for non-player sources. Any other type throws
      // IllegalArgumentException, and the removed session or null is returned.
      if (!(player instanceof CommandSource)) {
         if (player instanceof PlayerSession) {
            return (PlayerSession)this.core.cache.remove(((PlayerSession)player).getName());
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         String name = strings[4];
         if (player instanceof Player) {
            name = ((Player)player).getUsername();
         }

         return (PlayerSession)this.core.cache.remove(name);
      }
   }

   @Override
   public PlayerSession unwrapPlayer(Object commandSource) {
      if (!(commandSource instanceof CommandSource)) {
         if (commandSource instanceof PlayerSession) {
            return (PlayerSession)commandSource;
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         CommandSource source = (CommandSource)commandSource;
         Map cache = this.core.cache;
         String name = strings[5];
         if (source instanceof Player) {
            name = ((Player)source).getUsername();
         }

         PlayerSession playerSession = (PlayerSession)cache.get(name);
         // A cached session is reused only if it wraps this exact source object; a different
         // source under the same name gets a fresh session that replaces the old entry.
         if (playerSession == null || playerSession.getSender() != source) {
            playerSession = new CommandSourceSession(this, source, name);
            // Trimming before the put keeps the new session out of this trim.
            this.core.trimCache();
            cache.put(name, playerSession);
         }

         return playerSession;
      }
   }

   public LifecycleManager getCore() {
      return this.core;
   }

   private static final void initStrings() {
      // Runs from the static initializer, so getName is usable when the constructor names the
      // logger adapter.
      strings = new String[]{StringDecoder.decode("", -1372570748), StringDecoder.decode("", 1693899718), StringDecoder.decode("", 211487770), StringDecoder.decode("", 1498806487), StringDecoder.decode("", 1018973105), StringDecoder.decode("", 1575545054)};
   }

   static {
      initStrings();
   }
}
