/*
 * Formatter, shared through one static instance, that turns a Locale into its language code.
 */
package welsara;

import java.util.Locale;

/**
 * Maps a locale to its language code.
 */
public final class LanguageNameFormatter implements Formatter {
    public static final LanguageNameFormatter INSTANCE;

    public final CharSequence getLanguageName(Locale locale) {
        return locale.getLanguage();
    }

    @Override
    public Object format(Object locale) {
        // The argument is cast to Locale, so any other type throws ClassCastException.
        return this.getLanguageName((Locale) locale);
    }

    static {
        INSTANCE = new LanguageNameFormatter();
    }
}
