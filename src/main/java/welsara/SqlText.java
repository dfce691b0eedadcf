/*
 * Wraps a SQL string whose CharSequence methods, hashCode and equals all act on the raw text,
 * while toString runs resolve to substitute placeholder tokens. resolve picks replacements from a
 * static string table according to the configured storage driver and the mute and warn templates
 * of the main plugin module. The static concat helpers reject empty input, resolve the first
 * argument and join it to the second with a table separator. The table is filled in the static
 * initializer, so it is ready before any of these run.
 */
package welsara;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * A text value whose placeholders are filled in from the configuration when it is turned into a string.
 */
public final class SqlText implements CharSequence {
    /**
     * Kept unresolved, so length() and charAt() index the raw text, and length() can differ from
     * toString().length() once tokens are replaced.
     */
    private final String value;

    /**
     * Shared by every instance; indices up to 45 are read by resolve and the concat helpers.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public static int lengthOf(String s) {
        return s.length();
    }

    public int textLength() {
        return lengthOf(this.value);
    }

    public static char charOf(String s, int index) {
        return s.charAt(index);
    }

    public char charAtIndex(int index) {
        return charOf(this.value, index);
    }

    public static CharSequence subSequenceOf(String s, int startIndex, int endIndex) {
        return s.subSequence(startIndex, endIndex);
    }



    public static String resolve(String message) {
        String string = message;
        // Text without any '{' is returned untouched and no plugin modules are looked up; for
        // example resolve("SELECT 1") gives "SELECT 1".
        if (StringsKt.contains((java.lang.CharSequence) message, '{', false)) {
            // Both modules are looked up on every call that reaches here rather than cached.
            WelsaRaPlugin2 configModule = (WelsaRaPlugin2) Services.INSTANCE.getPlugin().getModule(WelsaRaPlugin2.class);
            WelsaRaPlugin mainModule = (WelsaRaPlugin) Services.INSTANCE.getPlugin().getModule(WelsaRaPlugin.class);
            String storageType = configModule.getConfig().getDriverName();
            String firstReplacement = strings[0];
            String secondReplacement = strings[1];
            // Entries 0 and 1 are the default pair; when the driver name equals entry 2, entries 3
            // and 4 are used instead.
            if (RuntimeChecks.areEqual((java.lang.Object) storageType, (java.lang.Object) strings[2])) {
                firstReplacement = strings[3];
                secondReplacement = strings[4];
            }
            // Each replace works on the previous result, so the order of these steps decides what
            // happens when a replacement value itself contains a later token.
            string = SharedState.INSTANCE.replace((java.lang.CharSequence) string, strings[5], firstReplacement);
            string = SharedState.INSTANCE.replace((java.lang.CharSequence) string, strings[6], secondReplacement);
            // Entry 7 becomes entry 9 for any driver other than entry 8, and entry 10 for that
            // driver.
            string = SharedState.INSTANCE.replace((java.lang.CharSequence) string, strings[7], !RuntimeChecks.areEqual((java.lang.Object) storageType, (java.lang.Object) strings[8]) ? strings[9] : strings[10]);
            java.lang.String s = strings[11];
            // The mute template's text, a '?' and the warn template's text form the value put in
            // place of entry 11.
            String replaceStatement = mainModule.getMuteTemplate().toString() + '?' + mainModule.getWarnTemplate();
            string = SharedState.INSTANCE.replace((java.lang.CharSequence) string, s, replaceStatement);
        }

        return string;
    }

    @Override
    @NotNull
    public String toString() {
        // Nothing is cached: every toString call resolves again against the current modules.
        return resolve(this.value);
    }


    /**
     * Returns the given string unchanged.
     * @param text the string to return
     * @return the same string
     */
    public static final String normalize(@NotNull java.lang.String text) {
        return text;
    }

    /**
     * Joins the resolved text and {@code other}; both must be non-empty.
     * @param self The text to resolve.
     * @param other The text to append.
     * @return The joined string.
     */
    public static final String concatTagged(String self, @NotNull java.lang.CharSequence other) {
        // Both checks use the raw self text, before resolution, so an empty self or other throws
        // IllegalArgumentException with entry 20 as the message; a null other fails at its
        // length() call.
        for(CharSequence text: new CharSequence[]{of(self), other}){
            if(text.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[20]);
            }
        }
        String resolved = of(self).toString();
        // Example: with self "a" and other "b", neither containing '{', the result is "a", then
        // entry 21, then "b".
        return (normalize(resolved + strings[21] + other));
    }

    /**
     * Same steps as concatTagged, but entry 22 is the error message and entry 23 the separator.
     */
    public static final String concatTaggedAlt(String self, @NotNull java.lang.CharSequence other) {
        for(CharSequence text: new CharSequence[]{of(self), other}){
            if(text.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[22]);
            }
        }
        String resolved = of(self).toString();
        return (normalize(resolved + strings[23] + other));
    }

    public static final String concatWrapped(String self, @NotNull java.lang.CharSequence other) {
        for(CharSequence item: new CharSequence[]{of(self), other}){
            if(item.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[24]);
            }
        }
        Intrinsics.checkNotNull(other);
        String resolved = of(self).toString();
        // other is enclosed between entries 25 and 26; an empty argument reports entry 24.
        return (normalize(resolved + strings[25] + other + strings[26]));
    }

    /**
     * Same flow, with entry 30 as the error message and entry 31 as the separator.
     */
    public static final String concatChecked(String self, @NotNull java.lang.CharSequence other) {
        for(CharSequence text: new CharSequence[]{of(self), other}){
            if(text.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[30]);
            }
        }

        Intrinsics.checkNotNull(other);
        String resolved = of(self).toString();
        return (normalize(resolved + strings[31] + other));
    }

    /**
     * Entries 32 and 33 serve as the error message and separator.
     */
    public static final String concatPlain(String self, @NotNull java.lang.CharSequence other) {
        for(CharSequence item: new CharSequence[]{of(self), other}){
            if(item.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[32]);
            }
        }

        String resolved = of(self).toString();
        return (normalize(resolved + strings[33] + other));
    }

    /**
     * Entries 34 and 35 serve as the error message and separator.
     */
    public static final String concatValidated(String self, @NotNull java.lang.CharSequence other) {
        for(CharSequence text: new CharSequence[]{of(self), other}){
            if(text.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[34]);
            }
        }

        Intrinsics.checkNotNull(other);
        String resolved = of(self).toString();
        return (normalize(resolved + strings[35] + other));
    }

    /**
     * Entries 36 and 37 serve as the error message and separator.
     */
    public static final String concatVerified(String self, @NotNull java.lang.CharSequence other) {
        for(CharSequence text: new CharSequence[]{of(self), other}){
            if(text.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[36]);
            }
        }

        Intrinsics.checkNotNull(other);
        String resolved = of(self).toString();
        return (normalize(resolved + strings[37] + other));
    }

    public static final String concatSuffixed(String self, @NotNull java.lang.CharSequence other) {
        for(CharSequence text: new CharSequence[]{of(self), other}){
            if(text.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[38]);
            }
        }

        String resolved = of(self).toString();
        java.lang.String line = strings[39];
        // Entry 39 goes between the parts and entry 40 after other; entry 38 is the error message.
        return (normalize(resolved + line + other + strings[40]));
    }

    /**
     * Appends a number to the resolved text, which must be non-empty.
     *
     * @param other The number to append
     * @return The new string
     */
    public static final String concatNumber(String self, @NotNull java.lang.Number other) {
        // Only self is checked here; the number is appended through string conversion, so 5 yields
        // the resolved text, then entry 45, then "5".
        for(CharSequence text: new CharSequence[]{of(self)}){
            if(text.length() <= 0) {
                throw new java.lang.IllegalArgumentException(strings[44]);
            }
        }
        String resolved = of(self).toString();
        java.lang.String text = strings[45];
        return (normalize(resolved + text + other));
    }

    public static int hashOf(String s) {
        return s.hashCode();
    }

    @Override
    public int hashCode() {
        // Hashes the raw text, consistent with equals, which also compares raw text.
        return hashOf(this.value);
    }

    @Override
    public int length() {
        return this.textLength();
    }

    @Override
    public final char charAt(int index) {
        return this.charAtIndex(index);
    }

    @NotNull
    @Override
    public java.lang.CharSequence subSequence(int startIndex, int endIndex) {
        // The returned slice is taken from the raw text and is a plain CharSequence, not a
        // SqlText.
        return subSequenceOf(this.value, startIndex, endIndex);
    }

    public static boolean equalsOf(String value, java.lang.Object obj) {
        // Only SqlText instances can be equal, so a String holding the same text compares unequal.
        if (!(obj instanceof SqlText)) return false;
        return !(!RuntimeChecks.areEqual((java.lang.Object) value, (java.lang.Object) ((SqlText) obj).getValue()));
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        return equalsOf(value, obj);
    }

    @NotNull
    public final java.lang.String getValue() {
        return this.value;
    }

    private SqlText(@NotNull java.lang.String value) {
        this.value = value;
    }

    /**
     * The only way to create an instance, since the constructor is private; the concat helpers use
     * it to wrap self.
     */
    public static final SqlText of(String value) {
        return new SqlText(value);
    }

    /**
     * Fills the string table.
     */
    private static final void initStrings() {
        // Every entry comes from StringDecoder.decode; the position in this array fixes the index
        // each method above reads.
        strings = new String[] {StringDecoder.decode("", 250349532), StringDecoder.decode("", -1113253666),
                StringDecoder.decode("", 400618990), StringDecoder.decode("", 1970625722),
                StringDecoder.decode("", -1221502294), StringDecoder.decode("", 2074337579),
                StringDecoder.decode("", -737128497), StringDecoder.decode("", -687813389),
                StringDecoder.decode("", 1504387028), StringDecoder.decode("", 93287711),
                StringDecoder.decode("", -49543388), StringDecoder.decode("", -1762161422),
                StringDecoder.decode("", -1656283536), StringDecoder.decode("", 1806175286),
                StringDecoder.decode("", 522442367), StringDecoder.decode("", -75094904),
                StringDecoder.decode("", 1212078316), StringDecoder.decode("", 1614270104),
                StringDecoder.decode("", -2087053078), StringDecoder.decode("", -176442428),
                StringDecoder.decode("", -730072560), StringDecoder.decode("", 1325155678),
                StringDecoder.decode("", 1397558203), StringDecoder.decode("", -1206419911),
                StringDecoder.decode("", 420709830), StringDecoder.decode("", 1888188554),
                StringDecoder.decode("", 2018730466), StringDecoder.decode("", -688212410),
                StringDecoder.decode("", -1220555585), StringDecoder.decode("", 1232904840),
                StringDecoder.decode("", -1121791075), StringDecoder.decode("", 398890640),
                StringDecoder.decode("", 255545081), StringDecoder.decode("", 1242641955),
                StringDecoder.decode("", 1930811165), StringDecoder.decode("", -732661769),
                StringDecoder.decode("", -1140680605), StringDecoder.decode("", 92114998),
                StringDecoder.decode("", -278465120), StringDecoder.decode("", 1948725264),
                StringDecoder.decode("", -646253785), StringDecoder.decode("", -101275656),
                StringDecoder.decode("", 803741534), StringDecoder.decode("", -2062405406),
                StringDecoder.decode("", -2088470649), StringDecoder.decode("", 1526067678),
                StringDecoder.decode("", -1455417576), StringDecoder.decode("", 916842566),
                StringDecoder.decode("", -858574677)};
    }

}
