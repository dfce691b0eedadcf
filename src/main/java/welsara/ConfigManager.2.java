package welsara;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipException;

import org.jetbrains.annotations.NotNull;

public final class ConfigManager extends Extension {
	public static final ConfigManagerCompanion COMPANION;
	private ConnectionPool pool;
	private final ReentrantLock lock = new ReentrantLock();
	private final Lazy connectionHolder = LazyKt.lazy(() -> createLogger(this));

	private ScheduledTask2 latestVersion;
	private HashMap cache;
	private AtomicLong counter;
	private boolean active;
    private final AtomicBoolean busy;
    private final AtomicBoolean running2;
	private boolean closing;
	private byte dialect;
	private long interval;
	private int retryCount;
	private String label;
	private static final String NAME;
	private static String[] strings;

	public final Object loadLibrary(@NotNull DriverInfo driver, boolean allowRetry, boolean verify) {
		WelsaRaPlugin2 core = (WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class);
		String driverName = driver.getName();

		// Informational messages are skipped while running2 is set; warnings and severe messages
		// are always logged.
		if (!running2.get()) {
			plugin.getLogger().info(strings[76] + driver);
		}

		if (core.isDebugEnabled()) {
			String fileName;

			if (driver.getUrl() == null) {
				fileName = driver.getName() + strings[78];
			} else {
				// The local file name is the text after the last '/' of the URL, e.g.
				// ".../lib/driver.jar" gives "driver.jar"; with no slash it falls back to the
				// driver name plus a suffix.
				int slash = StringsKt.lastIndexOf((CharSequence) driver.getUrl(), '/', StringsKt.getLastIndex((CharSequence) driver.getUrl()), false);

				if (slash >= 0 && slash <= driver.getUrl().length() - 1) {
					fileName = driver.getUrl().substring(slash + 1);
				} else {
					fileName = driver.getName() + strings[79];
				}
			}

			core.logObject((Object) (strings[77] + fileName));
		}

		File dataFolder = this.plugin.getDataFolder();
		File file = FileUtil.ensureDirectory(new File(dataFolder, strings[80]));
		String libraryName;

		if (driver.getUrl() == null) {
			libraryName = driver.getName() + strings[81];
		} else {
			int slash = StringsKt.lastIndexOf((CharSequence) driver.getUrl(), '/', StringsKt.getLastIndex((CharSequence) driver.getUrl()), false);

			if (slash >= 0 && slash <= driver.getUrl().length() - 1) {
				libraryName = driver.getUrl().substring(slash + 1);
			} else {
				libraryName = driver.getName() + strings[82];
			}
		}

		File libraryFile = new File(file, libraryName);

		try {
			Object loaded = null;

			try {
				// First attempt uses any file already on disk; a DatabaseException is only logged
				// so the download below can still run.
				loaded = loadDriver(driver, libraryFile, verify);
			} catch (DatabaseException ex) {
				logError((Throwable) ex);
			}

			if (loaded == null) {
				String downloadUrl = driver.getUrl();

				if (downloadUrl != null) {
					if (!running2.get()) {
						plugin.getLogger().info(strings[83] + driverName + strings[84] + downloadUrl);
					}

					if (!running2.get()) {
						plugin.getLogger().info(strings[85] + driverName + strings[86]);
					}

					try {
						PluginUpdater.download(WelsaRaPlugin2.COMPANION, libraryFile.toString(), downloadUrl, null, null, 12, null);
					} catch (Exception ex) {
						plugin.getLogger().severe(strings[87] + driverName + '.');
						logError((Throwable) ex);
						return null;
					}

					if (libraryFile.exists()) {
						if (!running2.get()) {
							plugin.getLogger().info(strings[88] + driverName + strings[89]);
						}
					} else {
						plugin.getLogger().warning(strings[90]);
					}
				}
			}

			// Second attempt after a possible download; with no URL this simply repeats the load
			// on the existing file.
			if (loaded == null) {
				try {
					loaded = loadDriver(driver, libraryFile, verify);

					if (loaded == null) {
						plugin.getLogger().severe(strings[91]);
						return null;
					}

					if (!running2.get()) {
						plugin.getLogger().info(strings[92] + driverName + '!');
					}
				} catch (Throwable error) {
					plugin.getLogger().severe(strings[93] + driver + '.');
					logError(error);

					// A broken archive is deleted and fetched once more
					if (error instanceof ZipException && allowRetry) {
						plugin.getLogger().severe(strings[94]);

						if (libraryFile.exists() && libraryFile.delete()) {
							plugin.getLogger().severe(strings[95] + libraryFile);
						}

						// Retries once with allowRetry cleared: flag 4 only forces verify, so a
						// second broken archive ends with null instead of another download.
						return loadLibrary(this, driver, false, false, 4, null);
					}

					return null;
				}
			}

			return loaded;
		} catch (Exception ex) {
			if (!running2.get()) {
				plugin.getLogger().info(strings[96] + libraryFile + ':');
			}

			logError((Throwable) ex);
			return null;
		}
	}

	// Applies the default arguments marked in flags
	public static Object loadLibrary(ConfigManager self, DriverInfo driver, boolean allowRetry, boolean verify,
			int flags, Object ignored) {
		if ((flags & 2) != 0) {
			allowRetry = true;
		}

		if ((flags & 4) != 0) {
			verify = true;
		}

		return self.loadLibrary(driver, allowRetry, verify);
	}

	public final void refreshVersions(@NotNull Database2 db, boolean force) {
		try {
			// Refreshes at most once every 3000 ms unless forced; counter holds the time of the
			// last completed refresh.
			if (System.currentTimeMillis() - counter.get() < 3000L && !force) {
				return;
			}

			ArrayList list = new ArrayList();
			PluginConfig config = getSettings().getConfig();
			int found = 0;
			Query query = Query.SERVERS;
			CharSequence fragment = (CharSequence) strings[97];

			Closeable closeable = (Closeable) db.listAll(
					TextTemplate.of(TextTemplate.normalize(strings[98] + fragment + strings[99] + query)));
			Throwable failure = null;

			try {
				StatementBinder statement = (StatementBinder) closeable;
				AutoCloseable closeable1 = (AutoCloseable) executeSelect(statement);
				Throwable innerFailure = null;

				try {
					ResultSet resultSet = (ResultSet) closeable1;

					while (resultSet.next()) {
						ScheduledTask2 entry = new ScheduledTask2(resultSet.getLong(strings[100]),
								resultSet.getString(strings[101]), resultSet.getString(strings[102]));
						list.add(entry);

						// Only the first row whose server id matches this server's id is taken as
						// latestVersion.
						if (found == 0 && Preconditions2.equalsNullSafe((Object) entry.getServerId(), (Object) config.getServerId())) {
							found = 1;
							latestVersion = entry;

							// At 65000 or above the refresh stops early, so cache and counter keep
							// their old values and the next call reads again.
							if (entry.getId() >= 65000L) {
								long size = entry.getId();
								ActionDispatcher dispatcher = (ActionDispatcher) plugin.getModule(ActionDispatcher.class);
								plugin.getLogger().severe(strings[103] + size + strings[104]);

								Query query2 = Query.SERVERS;
								QueryHelper.update(db.listAll(
										TextTemplate.of(TextTemplate.normalize(strings[105] + query2))));

								runSchemaUpdate(this, 0L, false, false, false, 9, null);
								ActionDispatcher.dispatch(dispatcher, Destination.CLEANUP, db, null, 65535L, 4, null);

								// The cleanup task waits three times the lookup TTL.
								this.plugin.scheduleAsync((Runnable) new DatabaseCleanupTask(this),
										this.getSettings().getConfig().getLookupTtl() * 3);
								return;
							}
						}
					}

					Unit unit = Unit.INSTANCE;
				} catch (Throwable thrown) {
					innerFailure = thrown;
					throw thrown;
				} finally {
					// The result set is closed before the statement, even when reading throws.
					Closeables2.closeQuietly(closeable1, innerFailure);
				}

				Unit unit = Unit.INSTANCE;
			} catch (Throwable outer) {
				failure = outer;
				throw outer;
			} finally {
				CloseableKt.closeFinally(closeable, failure);
			}

			// The cache is replaced only after every row has been read, so a failed read leaves
			// the old entries in place.
			this.cache.clear();

			for (ScheduledTask2 entry : (ArrayList<ScheduledTask2>) list) {
				((Map) this.cache).put(entry.getId(), entry);
			}

			counter.set(System.currentTimeMillis());
		} catch (Throwable ex) {
			// Rethrows checked exceptions without wrapping them.
			throw sneakyThrow(ex);
		}
	}

	public static void refreshVersions(ConfigManager self, Database2 db, boolean force, int flags, Object ignored) {
		// Bit 2 forces force off.
		if ((flags & 2) != 0) {
			force = false;
		}

		self.refreshVersions(db, force);
	}

	public final Database2 createDefaultConnection() {
		return createConnection(false);
	}

	public final Database2 createConnection(boolean allowDisabled) {
		// Opening a connection while the plugin is disabling is refused unless the caller passes
		// allowDisabled.
		if (plugin.isDisabling() && !allowDisabled) {
			throw new AssertionError(strings[106]);
		} else {
			Connection connection = openConnection();
			// Without a connection, or when not ready or closing, a DatabaseStorage is returned
			// instead of SqlDatabase.
			return (Database2)(connection != null && isReady() && !closing ? (Database2) (new SqlDatabase(plugin, connection))
					: (Database2) (new DatabaseStorage(plugin)));
		}
	}

	public final void scheduleTask(@NotNull Formatter task) {
		// The session is read on the calling thread because the task runs later, where this
		// context may differ.
		PlayerSession session = (PlayerSession) ExecutableTask.HELPER.context().get();

		if (session == null) {
			session = plugin.getDefaultSession();
		}

		PlayerSession captured = session;
		plugin.runRepeatingSync(() -> withConnection(captured, this, task));
	}

	public final boolean isIgnorableError(@NotNull Throwable error) {
		String message = error.getMessage();

		if (message == null) {
			message = strings[107];
		}

		String text = message;
		LitePlugin plugin = this.plugin;

		// True unless the plugin is enabled but not running, and then only when the message
		// contains one of five fragments; a null message is replaced first.
		return ((!plugin.isEnabled() ? 1 : 0) == 0 && !plugin.isRunning() ? 0 : 1) != 0
				&& (StringsKt.contains((CharSequence) text, (CharSequence) strings[108], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[109], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[110], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[111], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[112], false
								));
	}

}
