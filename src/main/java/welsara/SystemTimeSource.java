/*
 * Implements TimeSource on System.currentTimeMillis. wrapNanos and sum convert millisecond spans
 * to nanoseconds, so sum(1000, 1500) gives 500 ms, which is 500,000,000 ns.
 */
package welsara;

import java.util.concurrent.TimeUnit;

public final class SystemTimeSource implements TimeSource {
	@Override
	public long read() {
		return System.currentTimeMillis();
	}

	@Override
	public long ageSince(long l) {
		return System.currentTimeMillis() - l;
	}

	@Override
	public long difference(long l, long l2) {
		return l2 - l;
	}

	@Override
	public long wrapNanos(long l) {
		return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - l);
	}

	@Override
	public long sum(long l, long l2) {
		return TimeUnit.MILLISECONDS.toNanos(l2 - l);
	}

	@Override
	public long add(long l, long l2) {
		return l + l2;
	}
}
