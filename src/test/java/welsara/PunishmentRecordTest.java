package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rule the mute cache keeps and drops entries by: a record matches a player while it is in force. */
class PunishmentRecordTest {
    private static final String UUID = "0b5f4a8e-2c1d-4e6f-9a7b-1c2d3e4f5a6b";

    private static PunishmentRecord record(String uuid, String ip, long until, boolean ipBan) {
        // Kotlin default arguments: template, silent and id left out; ipBan given; active left out.
        return new PunishmentRecord(Category.MUTE, uuid, ip, "reason", null, "staff", null, null, 1000L, until,
                (byte) 0, false, ipBan, false, 0L, 1024 | 2048 | 8192 | 16384, null);
    }

    @Test
    void matchesItsPlayerUntilItEnds() {
        PunishmentRecord temporary = record(UUID, "10.0.0.1", 5000L, false);
        assertTrue(temporary.isActive());
        assertEquals(-1, temporary.getTemplate());
        assertTrue(temporary.matches(UUID.toUpperCase(), null, 4999L));
        assertFalse(temporary.matches(UUID, null, 5000L));
        assertTrue(temporary.isExpired(5000L));

        PunishmentRecord permanent = record(UUID, null, 0L, false);
        assertTrue(permanent.isPermanent());
        assertTrue(permanent.matches(UUID, null, Long.MAX_VALUE));
    }

    @Test
    void onlyIpBansMatchByIpAndLiftedRecordsMatchNoOne() {
        assertFalse(record(UUID, "10.0.0.1", 0L, false).matches("another", "10.0.0.1", 0L));
        assertTrue(record(UUID, "10.0.0.1", 0L, true).matches("another", "10.0.0.1", 0L));

        PunishmentRecord lifted = record(UUID, null, 0L, false);
        lifted.setActive(false);
        assertFalse(lifted.matches(UUID, null, 0L));
    }
}
