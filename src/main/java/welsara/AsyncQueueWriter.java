/*
 * Writes queued player records to the storage database in batches from a repeating scheduled task.
 * onLoad clears the running flag and schedules run every PERIOD; each run picks a batch size from
 * how full the bounded queue is, then opens one connection and inserts entries until the batch is
 * done or the queue is empty. The atomic running flag is shared between runs so that ticks never
 * overlap.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import java.sql.SQLException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;

public final class AsyncQueueWriter extends Extension implements Runnable {

	public AsyncQueueWriter(@NotNull LitePlugin litePlugin) {
		super(litePlugin);
	}

	/**
	 * Bounded to QUEUE_CAPACITY entries and exposed through getQueue; run drains it in batches.
	 */
	@NotNull
	private final ArrayBlockingQueue queue = new ArrayBlockingQueue<>(QUEUE_CAPACITY);

	@NotNull
	public final ArrayBlockingQueue getQueue() {
		return this.queue;
	}

	/**
	 * Set while a run is in progress so that a tick firing during a slow write skips instead of
	 * overlapping.
	 */
	private final AtomicBoolean running = new AtomicBoolean();
	public static final long PERIOD = 64L;
	public static final int QUEUE_CAPACITY = 2048;
	@NotNull
	public static final AsyncQueueWriterCompanion DEFAULT;

	@Override
	public void onLoad() {
		// Clears the guard before scheduling so that the first tick is not skipped. PERIOD serves
		// as both the initial delay and the repeat interval.
		this.running.set(false);
		this.plugin.scheduleRepeating(this, PERIOD, PERIOD);
	}

	@Override
	public void run() {

		// Only the caller that flips false to true proceeds; any concurrent tick returns at once.
		if (!this.running.compareAndSet(false, true)) {
			return;
		}
		StorageManager storage = (StorageManager) this.plugin.getModule(StorageManager.class);

		try {
			// The fuller the queue, the larger the batch written per run
			int load = this.getQueue().size() == QUEUE_CAPACITY ? 4 : (this.getQueue().size() >= QUEUE_CAPACITY / 2 ? 3 : (this.getQueue().size() >= QUEUE_CAPACITY / 4 ? 2 : (this.getQueue().size() >= QUEUE_CAPACITY / 8 ? 1 : 0)));
			// Example: with 600 queued entries, 600 is below 2048 and 1024 but at least 512, so
			// load is 2 and the batch is 256. With 100 entries load is 0 and the batch is 40.
			int batchSize;
			switch (load) {
			case 0: {
				batchSize = 40;
				break;
			}
			case 1: {
				batchSize = 60;
				break;
			}
			case 2: {
				batchSize = 256;
				break;
			}
			case 3: {
				batchSize = 512;
				break;
			}
			case 4: {
				batchSize = QUEUE_CAPACITY;
				break;
			}
			// Unreachable, because load is only ever 0 to 4.
			default: {
				ThrowUtils.throwUnsupported();
				throw new KotlinNothingValueException();
			}
			}
			// When StorageManager.isNearCapacity returns true and the queue is light, only one
			// entry is written this run.
			if (StorageManager.isNearCapacity(storage, 0, 1, null) && load == 0) {
				batchSize = 1;
			}
			try {
				// A fresh connection is opened each run and closed by closeFinally, which attaches
				// any close failure to a pending error instead of hiding it.
				PunishmentDatabase connection = storage.createConnection(false);
				Throwable error = null;
				try {
					// batchSize is an upper bound; the loop stops early when poll returns null on
					// an empty queue.
					for (int i = 1; i <= batchSize; i++) {
						PlayerInfo entry = (PlayerInfo) this.queue.poll();
						if (entry == null) {
							break;
						}
						DatabaseQueriesKt.insertRecord(connection, entry.getFirst(), entry.getSecond(), entry.getThird(), false, false, 24, null);
					}
				} catch (Throwable e) {
					error = e;
					throw e;
				} finally {
					CloseableKt.closeFinally(connection, error);
				}
			} catch (Exception e) {
				// SQLExceptions that the storage manager classes as ignorable are dropped.
				// Anything else is rethrown to the outer handler.
				if (!(e instanceof SQLException) || !storage.isIgnorableError(e)) {
					throw e;
				}
			}
		} catch (Exception e) {
			// Interrupts are not logged; every other failure goes to the storage error log.
			if (!(e instanceof InterruptedException)) {
				storage.logError(e);
			}
		} finally {
			// Always clears the guard, even after a failure, so the next tick can run.
			this.running.set(false);
		}
	}

	@Override
	public void restart() {
		// Unloads and then reloads, which resets the guard and schedules the task again.
		this.onUnload();
		this.onLoad();
	}

	static {
		DEFAULT = new AsyncQueueWriterCompanion(null);
	}
}
