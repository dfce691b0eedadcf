package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Durations in the config, the colour codes of messages and the server's version. */
class TextTest {
    @Test
    void durationsAreReadAsMillisecondsAndBadOnesGiveTheFallback() {
        assertEquals(129_600_000.0, DurationParser.Companion.parse("1d12h", -1.0));
        assertEquals(90_000.0, DurationParser.Companion.parse(" 1M30S ", -1.0));
        assertEquals(250.0, DurationParser.Companion.parse("250", -1.0));
        assertEquals(-1.0, DurationParser.Companion.parse("5x", -1.0));
        assertEquals(-1.0, DurationParser.Companion.parse("1d x", -1.0));
        assertEquals(-1.0, DurationParser.Companion.parse("", -1.0));
    }

    @Test
    void colourCodesAndHexColoursAreTranslated() {
        assertEquals("\u00a7aHi \u00a7lthere &z", Lang.translate("&aHi &Lthere &z", false));
        assertEquals("\u00a7x\u00a71\u00a71\u00a72\u00a72\u00a73\u00a73red", Lang.translate("#112233red", true));
        assertEquals("#112233", Lang.translate("#112233", false));
    }

    /** Bukkit's version has no patch number: its major and minor numbers are still read. */
    @Test
    void aVersionWithoutAPatchNumberIsRead() {
        assertFalse(VersionParser.parse$default(GameVersion.NONE, "1.20-R0.1-SNAPSHOT", null, 2, null).isAtLeast(1, 21, 5));
    }

    @Test
    void theFormatterSendsJsonTextAndNothingForABlankMessage() {
        TextFormatter formatter = new TextFormatter(null);

        assertEquals("{\"text\":\"\u00a7cNo\"}", formatter.formatMessage(null, "&cNo"));
        assertNull(formatter.formatMessage(null, "  "));
    }
}
