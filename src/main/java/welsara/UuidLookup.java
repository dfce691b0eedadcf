/*
 * Resolves an account name from a UUID, and a name plus UUID from a name, over HTTPS. The endpoint
 * is a prefix from the strings table with the input appended. Each lookup uses 10-second connect
 * and read timeouts and parses the body through ProfileService's shared registry. It picks String
 * fields out of the resulting map, closes the reader via closeFinally, and logs any Exception
 * through a plugin module instead of throwing. Helpers convert between the 32-character and
 * 36-character UUID forms.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.jetbrains.annotations.NotNull;

/**
 * Looks up account names and UUIDs over HTTPS.
 */
public final class UuidLookup {
    /**
     * Holds request prefixes, field keys and replacement strings, filled once by initStrings from
     * the static initializer; each use site reads a fixed index.
     */
    private static String[] strings;

    private UuidLookup() {
    }

    /**
     * Returns the account name for the given UUID, or {@code null} if it cannot be resolved.
     * @param uuid The UUID to search for
     * @return The account's name, or {@code null}
     */
    public final String lookupName(@NotNull String uuid) {
        // Rejects version-3 ids, strings the validator does not accept as UUIDs, and the nil UUID
        // string before any network call. isVersion3 dashes 32-character input first, so both
        // forms are tested.
        if (isVersion3(uuid) || !IdentifierValidator.isUuid(uuid) || RuntimeChecks.equalsNullSafe(uuid, NilUuid.getNilUuidString())) {
            return null;
        }
        // Only 36-character input is rewritten; other lengths reach the URL unchanged.
        uuid = normalize(uuid);
        try {
            URLConnection connection = new URL(strings[0] + uuid).openConnection();
            // A non-HTTPS connection fails the cast below with ClassCastException, which the outer
            // catch logs, so the method returns null.
            RuntimeChecks.requireNonNullOrThrow(connection, strings[1]);
            HttpsURLConnection https = (HttpsURLConnection) connection;
            https.setConnectTimeout(10000);
            https.setReadTimeout(10000);
            // The reader belongs to this method and is closed in the finally block whether parsing
            // succeeds or not.
            Closeable closeable = new BufferedReader(new InputStreamReader(https.getInputStream(), CharsetHolder.defaultCharset), 512);
            Throwable t = null;
            try {
                BufferedReader result = (BufferedReader) closeable;
                Object parsed = ProfileService.getRegistry().parse((Reader) result);
                RuntimeChecks.requireNonNullOrThrow(parsed, strings[2]);
                JsonMap json = (JsonMap) parsed;
                Object value = json.get(strings[3]);
                // Only a String value counts; a missing key or another type falls through to the
                // null return after the reader is closed.
                String name = value instanceof String ? (String) value : null;
                if (name != null) {
                    // If this check throws, the exception is stored in t, the reader is closed,
                    // and the outer catch logs it, so the caller gets null.
                    ProfileService.COMPANION.checkError(json);
                    return name;
                }
            } catch (Throwable e) {
                // Keeping the in-flight throwable lets closeFinally attach a close failure as
                // suppressed instead of masking it.
                t = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeable, t);
            }
            return null;
        } catch (Exception e) {
            ((WelsaRaPlugin2) Services.INSTANCE.getPlugin().getModule(WelsaRaPlugin2.class)).logThrowable(e, 1);
        }

        // Reached only after a caught Exception was logged.
        return null;
    }


    /**
     * Returns the identity for this name, or {@code null} if it cannot be resolved.
     * @param str The player's current name
     * @return The account's identity, or {@code null}
     */
    public final PlayerIdentity lookupUuid(@NotNull String str) {
        // The empty identity from fetchProfile becomes null so callers can test for absence
        // directly.
        PlayerIdentity entry = fetchProfile(str);
        return entry.isEmpty() ? null : entry;
    }

    /**
     * Returns the name and UUID for this name, or the empty identity if it cannot be resolved.
     * @param str The player's current name
     * @return The account's name and UUID, or the empty identity
     */
    public final PlayerIdentity fetchProfile(@NotNull String str) {
        // The lowercase copy is used only for the pattern check; the request uses the original
        // str, so the input's casing is kept in the URL.
        String name = str.toLowerCase(Locale.ROOT);

        // A name that fails the pattern returns the nil entry without any network access.
        if (!ProfileService.getNamePattern().matches((CharSequence) name)) {
            return NilUuid.getNilEntry();
        }

        try {
            URLConnection connection = new URL(strings[4] + str).openConnection();
            RuntimeChecks.requireNonNullOrThrow(connection, strings[5]);
            HttpsURLConnection https = (HttpsURLConnection) connection;
            https.setConnectTimeout(10000);
            https.setReadTimeout(10000);
            Closeable closeable = new BufferedReader(new InputStreamReader(https.getInputStream(), CharsetHolder.defaultCharset), 512);
            Throwable t = null;
            try {
                BufferedReader result = (BufferedReader) closeable;
                Object parsed = ProfileService.getRegistry().parse((Reader) result);
                RuntimeChecks.requireNonNullOrThrow(parsed, strings[6]);
                JsonMap json = (JsonMap) parsed;
                Object nameValue = json.get(strings[7]);
                String profileName = nameValue instanceof String ? (String) nameValue : null;
                Object idValue = json.get(strings[8]);
                String id = idValue instanceof String ? (String) idValue : null;
                // Both fields must be Strings; if either is missing, the reader is closed and the
                // method falls through to the nil entry.
                if (profileName != null && id != null) {
                    ProfileService.COMPANION.checkError(json);
                    // If UUID.fromString rejects the converted id, the IllegalArgumentException is
                    // logged and the nil entry is returned.
                    return new PlayerIdentity(profileName, UUID.fromString(ProfileService.COMPANION.insertDashes(id)));
                }
            } catch (Throwable e) {
                t = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeable, t);
            }
        } catch (Exception e) {
            ((WelsaRaPlugin2) Services.INSTANCE.getPlugin().getModule(WelsaRaPlugin2.class)).logThrowable(e, 1);
        }

        // Returned for responses without both fields and after any logged Exception.
        return NilUuid.getNilEntry();
    }


    public final boolean isVersion3(@NotNull String input) {
        input = insertDashes(input);
        // Index 14 of the dashed form is the first character of the third group, where the version
        // digit sits. Example: a 32-character id whose 13th character is '3' gives
        // 'xxxxxxxx-xxxx-3xxx-…' and true. Lengths other than 32 or 36 give false.
        return input.length() == 36 && input.charAt(14) == '3';
    }

    public final String toDashed(@NotNull UUID uuid) {
        return normalize(uuid.toString());
    }

    public final String normalize(@NotNull String uuid) {
        if (uuid.length() != 36) {
            return uuid;
        } else {
            // Replaces every occurrence of strings[9] with strings[10], case-sensitive because
            // ignoreCase is false.
            return StringsKt.replace(uuid, strings[9], strings[10], false);
        }
    }

    /**
     * Splits exactly 32 characters into 8-4-4-4-12 groups joined by dashes; any other length is
     * returned unchanged.
     */
    public final String insertDashes(@NotNull String str) {
        if (str.length() != 32) {
            return str;
        } else {
            // Capacity 36 is the 32 input characters plus four dashes.
            StringBuilder out = new StringBuilder(36);
            int count = 0;
            int t = 0;
            int groups = 0;
            int base = 8;
            int length = str.length();

            // Groups of 8-4-4-4-12 characters separated by dashes
            for (int index = 0; index < length; index++) {
                char it = str.charAt(index);
                count++;
                out.append(it);
                // t counts characters in the current group and resets when it reaches base. After
                // group 1 (8 chars), groups becomes 1 and base becomes 4. Groups 2 and 3 keep 4.
                // After group 4, base becomes 12. The count<32 check drops the dash after the 32nd
                // character, giving 36 characters in all.
                if (++t >= base) {
                    t = 0;
                    if (count < 32) {
                        out.append('-');
                    }

                    if (++groups == 1) {
                        base = 4;
                    } else if (groups >= 4) {
                        base = 12;
                    }
                }
            }

            return out.toString();
        }
    }

    /**
     * Throws a RuntimeException carrying the message field when the error field is a non-empty
     * String. A missing, empty or non-String error field is ignored, and a non-String message
     * yields a null message.
     */
    private final void checkError(JsonMap map) {
        Object errorValue = map.get(strings[11]);
        String error = errorValue instanceof String ? (String) errorValue : null;
        Object messageValue = map.get(strings[12]);
        String msg = messageValue instanceof String ? (String) messageValue : null;
        if (error != null && ((CharSequence) error).length() != 0) {
            throw new RuntimeException(msg);
        }
    }

    /**
     * Delegates to the private constructor; the marker argument is not used.
     */
    public UuidLookup(DefaultConstructorMarker marker) {
        this();
    }

    private static final void initStrings() {
        // Runs from the static initializer, so the table is filled before any instance method
        // reads it.
        strings = new String[]{StringDecoder.decode("", -1647159127), StringDecoder.decode("", 2098567287), StringDecoder.decode("", -1665056982), StringDecoder.decode("", 1614314612), StringDecoder.decode("", -745890221), StringDecoder.decode("", -1759823449), StringDecoder.decode("", 1637582432), StringDecoder.decode("", 658593313), StringDecoder.decode("", -599853328), StringDecoder.decode("", -675207769), StringDecoder.decode("", -1123783678), StringDecoder.decode("", -1553200345), StringDecoder.decode("", 1777241955)};
    }

    static {
        initStrings();
    }
}
