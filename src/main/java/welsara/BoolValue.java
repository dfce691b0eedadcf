/*
 * Wraps one immutable boolean with value-based equality: equals compares only the wrapped flag and
 * hashCode uses Boolean.hashCode, so equal instances hash alike, and toString puts the decoded
 * string before the value and a closing parenthesis after it.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

public final class BoolValue {
    private final boolean value;
    private static String[] strings;

    static {
        // Runs once at class load, so strings[0] exists before any toString call reads it.
        initStrings();
    }

    public BoolValue(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return strings[0] + this.value + ')';
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoolValue)) {
            return false;
        }
        BoolValue boolValue = (BoolValue) other;
        if (this.value != boolValue.value) {
            return false;
        }
        return true;
    }

    private static final void initStrings() {
        String[] values = new String[1];
        values[0] = StringDecoder.decode("",
                -1757983436);
        strings = values;
    }
}
