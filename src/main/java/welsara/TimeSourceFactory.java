package welsara;

import org.jetbrains.annotations.NotNull;

public class TimeSourceFactory {
	@NotNull
	static final DurationFormat create() {
		if ("".equals(System.getProperty("os.name"))) {
			return new SystemTimeSource();
		}
		return new DefaultTimeSource();
	}
}
