/*
 * Converts a UUID to and from a 16-byte big-endian array, with the most significant 64 bits first,
 * matching ByteBuffer's default order.
 */
package welsara;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class UuidBytes {
    public static final byte[] toBytes(@NotNull UUID uuid) {
        return ByteBuffer.wrap(new byte[16]).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    public static final UUID fromBytes(@NotNull byte[] bytes) {
        // Any other length is rejected with the length as its message, so 15 bytes give "15".
        if (bytes.length != 16) {
            throw new IllegalArgumentException(String.valueOf(bytes.length));
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        long mostSignificant = buffer.getLong();
        long leastSignificant = buffer.getLong();
        return new UUID(mostSignificant, leastSignificant);
    }
}
