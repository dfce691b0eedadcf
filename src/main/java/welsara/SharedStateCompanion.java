package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedStateCompanion {
	public SharedStateCompanion(DefaultConstructorMarker marker) {
	}

	public final String replace(CharSequence input, String target, String replacement) {
		return input.toString().replace(target, replacement);
	}

	public final String replaceAll(CharSequence input, String regex, String replacement) {
		return input.toString().replaceAll(regex, replacement);
	}
}
