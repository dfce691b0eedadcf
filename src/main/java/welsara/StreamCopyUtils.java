package welsara;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public final class StreamCopyUtils {
    public static final long copy(@NotNull final InputStream from, @NotNull final OutputStream to, final int bufferSize) throws IOException {
        Intrinsics.checkNotNullParameter(from, StreamCopyUtils.messages[27]);
        Intrinsics.checkNotNullParameter(to, StreamCopyUtils.messages[28]);
        long total = 0L;
        final byte[] buffer = new byte[bufferSize];
        int count = from.read(buffer);
        while (count >= 0) {
            to.write(buffer, 0, count);
            total += count;
            count = from.read(buffer);
        }
        return total;
    }

    public static long copy(InputStream inputStream, OutputStream outputStream, int bufferSize, int mask, Object marker) throws IOException {
        if ((mask & 2) != 0) {
            bufferSize = 8192;
        }
        return copy(inputStream, outputStream, bufferSize);
    }

    public static final byte[] readBytes(@NotNull final InputStream input) throws IOException {
        Intrinsics.checkNotNullParameter(input, StreamCopyUtils.messages[30]);
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
        copy(input, buffer, 8192);
        return buffer.toByteArray();
    }

    private static String[] messages;

    static {
        initMessages();
    }

    private static final void initMessages() {
        messages = new String[] { StringDecoder.decode("", -1275786945),
                StringDecoder.decode("", -1585686475),
                StringDecoder.decode("", -1640820486),
                StringDecoder.decode("", 851877089),
                StringDecoder.decode("", 536128079),
                StringDecoder.decode("", 446941810),
                StringDecoder.decode("", -1132761060),
                StringDecoder.decode("", 383815878),
                StringDecoder.decode("", -793173744),
                StringDecoder.decode("", 1982044739),
                StringDecoder.decode("", -1989726785),
                StringDecoder.decode("", -1383938064),
                StringDecoder.decode("", 736508280),
                StringDecoder.decode("", -965927843),
                StringDecoder.decode("", -1780830859),
                StringDecoder.decode("", 1149605070),
                StringDecoder.decode("", -37316242),
                StringDecoder.decode("", -259909782),
                StringDecoder.decode("", 1617110437),
                StringDecoder.decode("", -2055222144),
                StringDecoder.decode("", -1209613984),
                StringDecoder.decode("", 1279997394),
                StringDecoder.decode("", -854725856),
                StringDecoder.decode("", 1069700966),
                StringDecoder.decode("", -1387531339),
                StringDecoder.decode("", 1481904746),
                StringDecoder.decode("", 994571342),
                StringDecoder.decode("", -853954793),
                StringDecoder.decode("", 1941241637),
                StringDecoder.decode("", 2047362385),
                StringDecoder.decode("", -1049757238) };
    }
}
