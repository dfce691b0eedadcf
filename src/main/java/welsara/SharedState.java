/*
 * Holds one process-wide ConcurrentHashMap, created in the static initializer and reached through
 * getCache. Instances add no state and onLoad does nothing, so every caller shares the same map.
 */
package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedState extends Extension {

	public static final boolean DEBUG = false;

	@NotNull
	public static final SharedStateCompanion INSTANCE;

	@NotNull
	private static final Map cache;

	public SharedState(@Nullable LitePlugin litePlugin) {
		super(litePlugin);
	}

	@Override
	public void onLoad() {
	}

	@NotNull
	public static final Map getCache() {
		return cache;
	}

	static {
		INSTANCE = new SharedStateCompanion(null);
		cache = (Map) new ConcurrentHashMap();
	}
}
