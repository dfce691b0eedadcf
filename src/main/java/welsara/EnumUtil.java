package welsara;

import org.jetbrains.annotations.NotNull;

public final class EnumUtil {

    private static String[] stringTable;

    public static final EnumWrapper wrapEnums(@NotNull Enum[] values) {
        Preconditions2.checkParameter(values, stringTable[1]);
        return (EnumWrapper)(new EnumWrapperImpl(values));
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", 90874094), StringDecoder.decode("", 902212827)};
    }

    static {
        initStrings();
    }
}
