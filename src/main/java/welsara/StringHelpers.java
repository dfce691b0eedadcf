package welsara;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Small text helpers of the messages and the offline-mode uuid of a name. */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** The uuid a server in offline mode gives the player of this name. */
    public static String getUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The two texts one after the other. */
    public static String format(Object first, CharSequence second) {
        return String.valueOf(first) + second;
    }

    /** The texts one after the other. */
    public static String format(CharSequence first, CharSequence[] rest) {
        StringBuilder text = new StringBuilder(first);
        for (CharSequence part : rest) {
            text.append(part);
        }
        return text.toString();
    }

    /** The text in the colour (the colour's code before it). */
    public static String styled(Object color, String text) {
        return String.valueOf(color) + text;
    }

    /** Whether the command has upper-case letters (commands are matched in lower case). */
    public static boolean needsNormalizing(CharSequence command) {
        for (int i = 0; i < command.length(); i++) {
            if (Character.isUpperCase(command.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The command in lower case. */
    public static String normalize(CharSequence command) {
        return command.toString().toLowerCase(java.util.Locale.ROOT);
    }
}
