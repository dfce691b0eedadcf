package welsara;

import java.util.concurrent.TimeUnit;

final class DefaultTimeSource implements TimeSource {
	@Override
	public long read() {
		return System.nanoTime();
	}

	@Override
	public long ageSince(long l) {
		return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - l);
	}

	@Override
	public long difference(long l, long l2) {
		return TimeUnit.NANOSECONDS.toMillis(l2 - l);
	}

	@Override
	public long wrapNanos(long l) {
		return System.nanoTime() - l;
	}

	@Override
	public long sum(long l, long l2) {
		return l2 - l;
	}

	@Override
	public long add(long l, long l2) {
		return l + TimeUnit.MILLISECONDS.toNanos(l2);
	}
}
