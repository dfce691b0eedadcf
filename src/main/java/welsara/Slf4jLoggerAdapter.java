/*
 * Presents an SLF4J logger through the java.util.logging.Logger API. Plain string messages are
 * forwarded at a mapped level: fine and finer go to trace, info to info, warning and warn to warn,
 * severe to error, and finest is dropped. log(Level, String) routes onto those methods by level
 * name. Nearly every other operation throws UnsupportedOperationException, including handlers,
 * filters, levels, parents, resource bundles, most Supplier overloads, and parameterized,
 * Throwable or record-based logging.
 */
package welsara;

import java.util.ResourceBundle;
import java.util.function.Supplier;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Slf4jLoggerAdapter extends Logger {
	/**
	 * Receives every forwarded message. The name given to the constructor reaches the superclass,
	 * but getName reports the delegate's name instead.
	 */
	@NotNull
	private final org.slf4j.Logger delegate;

	public Slf4jLoggerAdapter(@NotNull org.slf4j.Logger delegate, @NotNull String name) {
		// Passes a null resource bundle name, which the JDK Logger constructor accepts.
		super(name, null);

		this.delegate = delegate;
	}

	@Override
	public void addHandler(Handler handler) {
		// Handlers cannot be attached, so output goes only through the delegate.
		throw new UnsupportedOperationException();
	}

	@Override
	public void config(String msg) {
		// CONFIG messages are not forwarded, unlike fine and finer; calling config throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public void entering(String sourceClass, String sourceMethod) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void entering(String sourceClass, String sourceMethod, Object param1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void entering(String sourceClass, String sourceMethod, Object[] params) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void exiting(String sourceClass, String sourceMethod) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void exiting(String sourceClass, String sourceMethod, Object result) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void fine(String message) {
		// fine and finer both land on SLF4J trace, the lowest SLF4J level.
		delegate.trace(message);
	}

	@Override
	public void fine(@NotNull Supplier<String> message) {
		// Supplier overloads throw everywhere except finest, so callers must pass ready-built
		// strings.
		throw new UnsupportedOperationException();
	}

	@Override
	public void finer(String message) {
		delegate.trace(message);
	}

	@Override
	public void finer(@NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void finest(String message) {
		// Finest messages are dropped
	}

	/**
	 * The Supplier is never invoked, so no message text is built.
	 */
	@Override
	public void finest(@NotNull Supplier<String> message) {
		// Finest messages are dropped
	}

	@NotNull
	@Override
	public Filter getFilter() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setFilter(@NotNull Filter newFilter) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Handler[] getHandlers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Level getLevel() {
		// Asking for the level throws instead of returning a default.
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLevel(@NotNull Level newLevel) {
		throw new UnsupportedOperationException();
	}

	@Override
	public @NotNull String getName() {
		// Returns the delegate's name, not the one passed to the constructor.
		return delegate.getName();
	}

	@NotNull
	@Override
	public Logger getParent() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setParent(@NotNull Logger parent) {
		throw new UnsupportedOperationException();
	}

	@NotNull
	@Override
	public ResourceBundle getResourceBundle() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setResourceBundle(@NotNull ResourceBundle bundle) {
		throw new UnsupportedOperationException();
	}

	@Override
	public @Nullable String getResourceBundleName() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean getUseParentHandlers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setUseParentHandlers(boolean useParentHandlers) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void info(String message) {
		delegate.info(message);
	}

	@Override
	public void info(@NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isLoggable(Level level) {
		// Callers that guard logging with isLoggable get an exception instead of a yes or no.
		throw new UnsupportedOperationException();
	}

	@Override
	public void log(@NotNull LogRecord record) {
		// Logging a prebuilt LogRecord is unsupported.
		throw new UnsupportedOperationException();
	}

	@Override
	public void log(@NotNull Level level, String message) {
		// Compares the level's name with levelNames[0] to pick warn and with levelNames[1] to pick
		// severe. Any level whose name matches neither is logged at info.
		String name = level.getName();
		if (name.equals(Slf4jLoggerAdapter.levelNames[0])) {
			warn(message);
		} else if (name.equals(Slf4jLoggerAdapter.levelNames[1])) {
			severe(message);
		} else {
			info(message);
		}
	}

	@Override
	public void log(@NotNull Level level, @NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void log(@NotNull Level level, String message, Object param1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void log(@NotNull Level level, String message, Object[] params) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Every overload that takes a Throwable throws, including logp, logrb and throwing, so stack
	 * traces cannot be passed through.
	 */
	@Override
	public void log(@NotNull Level level, String message, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void log(@NotNull Level level, @NotNull Throwable thrown, @NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void logp(@NotNull Level level, String sourceClass, String sourceMethod, String message) {
		// The source-class and method variants are all unsupported, with or without parameters.
		throw new UnsupportedOperationException();
	}

	@Override
	public void logp(@NotNull Level level, String sourceClass, String sourceMethod, @NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void logp(@NotNull Level level, String sourceClass, String sourceMethod, String message, Object param1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void logp(@NotNull Level level, String sourceClass, String sourceMethod, String message, Object[] params) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void logp(@NotNull Level level, String sourceClass, String sourceMethod, String message, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void logp(@NotNull Level level, String sourceClass, String sourceMethod, @NotNull Throwable thrown, @NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void logrb(@NotNull Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String message, Object[] params) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void logrb(@NotNull Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String message, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeHandler(Handler handler) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void severe(String message) {
		// SEVERE maps to SLF4J error.
		delegate.error(message);
	}

	@Override
	public void severe(@NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Not part of the JDK Logger API; an extra alias for warning that log(Level, String) calls.
	 */
	public void warn(String message) {
		delegate.warn(message);
	}

	@Override
	public void warning(String message) {
		delegate.warn(message);
	}

	@Override
	public void warning(@NotNull Supplier<String> message) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Two level names filled by initStrings; log(Level, String) compares against them in index
	 * order.
	 */
	private static String[] levelNames;

	static {
		Slf4jLoggerAdapter.initStrings();
	}

	private static final void initStrings() {
		levelNames = new String[]{StringDecoder.decode("", -1061988063),
				StringDecoder.decode("", -361813815)};
	}
}
