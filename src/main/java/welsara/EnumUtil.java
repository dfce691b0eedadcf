/*
 * Wraps an enum constant array as Kotlin EnumEntries through EnumValueList.
 */
package welsara;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public final class EnumUtil {

    private static String[] stringTable;

    /**
     * A null array fails checkParameter before any list is built.
     */
    public static final EnumEntries wrapEnums(@NotNull Enum[] values) {
        RuntimeChecks.checkParameter(values, stringTable[1]);
        return new EnumValueList(values);
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", 90874094), StringDecoder.decode("", 902212827)};
    }

    static {
        initStrings();
    }
}
