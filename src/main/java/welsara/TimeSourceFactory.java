/*
 * Picks SystemTimeSource or DefaultTimeSource by comparing the os.name system property.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public class TimeSourceFactory {
	@NotNull
	static final TimeSource create() {
		if ("".equals(System.getProperty("os.name"))) {
			return new SystemTimeSource();
		}
		return new DefaultTimeSource();
	}
}
