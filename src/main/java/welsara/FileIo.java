/*
 * Reads and writes whole files as bytes or text, closing each stream through
 * CloseableKt.closeFinally so that a failure on close does not hide the original exception.
 * readBytes sizes its buffer from the file length, then appends through a growable buffer if more
 * data turns up. Text writing either encodes the string in one go or, for long strings, streams it
 * through one encoder in fixed chunks, with newEncoder and allocateByteBuffer setting up the
 * encoder and its output buffer. initStrings fills the message table in the static initializer
 * before any method reads it.
 */
package welsara;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

class FileIo extends Messages2 {

    private static String[] stringTable;

    /**
     * Returns the file's full contents. The first pass reads into an array sized from
     * File.length(); a short read trims the result, and bytes beyond that length are appended from
     * a growable buffer.
     */
    public static final byte[] readBytes(@NotNull File file) throws IOException {
        RuntimeChecks.checkParameter(file, stringTable[20]);
        Closeable closeable = (Closeable) new FileInputStream(file);
        Throwable th = null;
        try {
            FileInputStream fileInputStream = (FileInputStream) closeable;
            int size = 0;
            int offset = 0;
            long length = file.length();
            // A Java array cannot hold more than Integer.MAX_VALUE bytes, so this throws
            // OutOfMemoryError before allocating.
            if (length > Integer.MAX_VALUE) {
                throw new OutOfMemoryError(stringTable[21] + file + stringTable[22] + length + stringTable[23]);
            }
            int remaining = (int) length;
            byte[] buffer = new byte[remaining];
            // read may return fewer bytes than asked, so the loop advances offset and shrinks
            // remaining until the buffer is full or the stream ends. For a 10-byte file read as 6
            // and then 4, offset ends at 10 and remaining at 0.
            while (remaining > 0) {
                int read = fileInputStream.read(buffer, offset, remaining);
                if (read < 0) {
                    break;
                }
                remaining -= read;
                offset += read;
            }
            // The stream ended early, for example after 6 of 10 bytes, so only the first offset
            // bytes are returned.
            if (remaining > 0) {
                return Arrays.copyOf(buffer, offset);
            }
            // The file may have grown since its length was taken; collect the rest.
            int extraByte = fileInputStream.read();
            // With no byte past the expected length, the full buffer is returned without a copy.
            if (extraByte == -1) {
                return buffer;
            }
            // The probe byte has already been consumed, so it is written first to keep the
            // appended data in order; the rest of the stream is then copied after it.
            ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream(8193);
            exposedByteArrayOutputStream.write(extraByte);
            StreamCopyUtils.copy((InputStream) fileInputStream, (OutputStream) exposedByteArrayOutputStream, 0, 2, null);
            size = buffer.length + exposedByteArrayOutputStream.size();
            // buffer.length plus the extra size can pass Integer.MAX_VALUE and wrap to a negative
            // int, which shows the total cannot fit in one array.
            if (size < 0) {
                throw new OutOfMemoryError(stringTable[24] + file + stringTable[25]);
            }
            // Grows buffer to size, then copies size() bytes from index 0 of getBuffer() into it
            // starting at index buffer.length.
            return ArraysKt.copyInto(exposedByteArrayOutputStream.getBuffer(), Arrays.copyOf(buffer, size), buffer.length, 0, exposedByteArrayOutputStream.size());
        } catch (Throwable thrown) {
            // Keeping the thrown value lets closeFinally attach any close failure to it instead of
            // replacing it.
            th = thrown;
            throw thrown;
        } finally {
            CloseableKt.closeFinally(closeable, th);
        }
    }

    /**
     * FileOutputStream creates or truncates the file, and all bytes are written before the stream
     * is closed on success or failure.
     */
    public static final void writeBytes(@NotNull File file, @NotNull byte[] bytes) throws IOException {
        RuntimeChecks.checkParameter(file, stringTable[26]);
        RuntimeChecks.checkParameter(bytes, stringTable[27]);
        Closeable closeable = (Closeable) new FileOutputStream(file);
        Throwable th = null;
        try {
            FileOutputStream fileOutputStream = (FileOutputStream) closeable;
            fileOutputStream.write(bytes);
        } catch (Throwable thrown) {
            th = thrown;
            throw thrown;
        } finally {
            CloseableKt.closeFinally(closeable, th);
        }
    }

    /**
     * Opens the file, truncating it, and hands the stream to the OutputStream overload, which does
     * the encoding.
     */
    public static final void writeText(@NotNull File file, @NotNull String str, @NotNull Charset charset) throws IOException {
        RuntimeChecks.checkParameter(file, stringTable[32]);
        RuntimeChecks.checkParameter(str, stringTable[33]);
        RuntimeChecks.checkParameter(charset, stringTable[34]);
        Closeable closeable = (Closeable) new FileOutputStream(file);
        Throwable th = null;
        try {
            FileOutputStream fileOutputStream = (FileOutputStream) closeable;
            FileIo.writeText((OutputStream) fileOutputStream, str, charset);
        } catch (Throwable thrown) {
            th = thrown;
            throw thrown;
        } finally {
            CloseableKt.closeFinally(closeable, th);
        }
    }

    /**
     * Bit 2 of mask marks the charset as not supplied, so it falls back to
     * CharsetHolder.defaultCharset. A mask of 2 uses the default and a mask of 0 keeps the given
     * charset; marker is not read.
     */
    public static void writeText$default(File file, String str, Charset charset, int mask, Object marker) throws IOException {
        if ((mask & 2) != 0) {
            charset = CharsetHolder.defaultCharset;
        }
        FileIo.writeText(file, str, charset);
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", 1184829835), StringDecoder.decode("", -1734845187), StringDecoder.decode("", 65110687), StringDecoder.decode("", 1522867703), StringDecoder.decode("", 890039657), StringDecoder.decode("", 109251565), StringDecoder.decode("", 1190108744), StringDecoder.decode("", 1026673387), StringDecoder.decode("", 1264858900), StringDecoder.decode("", -286421740), StringDecoder.decode("", -573348393), StringDecoder.decode("", 75851892), StringDecoder.decode("", -530042368), StringDecoder.decode("", 1633837435), StringDecoder.decode("", -814043615), StringDecoder.decode("", 752147032), StringDecoder.decode("", 1268453011), StringDecoder.decode("", 1765820450), StringDecoder.decode("", -630909549), StringDecoder.decode("", -1828634488), StringDecoder.decode("", -781813312), StringDecoder.decode("", 63257327), StringDecoder.decode("", -965173728), StringDecoder.decode("", 49544077), StringDecoder.decode("", 1555491524), StringDecoder.decode("", -2069441655), StringDecoder.decode("", -1973125339), StringDecoder.decode("", 1649422699), StringDecoder.decode("", 2117343724), StringDecoder.decode("", 1963731146), StringDecoder.decode("", 1183652538), StringDecoder.decode("", 608781203), StringDecoder.decode("", -1286863811), StringDecoder.decode("", 168878168), StringDecoder.decode("", 388649177), StringDecoder.decode("", -277681275), StringDecoder.decode("", -2137421785), StringDecoder.decode("", 792736871), StringDecoder.decode("", 1581677314), StringDecoder.decode("", 1455977251), StringDecoder.decode("", 85232421), StringDecoder.decode("", 103348906), StringDecoder.decode("", -1686294060), StringDecoder.decode("", 1427484528), StringDecoder.decode("", 1812882127), StringDecoder.decode("", -1172140449), StringDecoder.decode("", 1180276540), StringDecoder.decode("", 654260714), StringDecoder.decode("", 601368825), StringDecoder.decode("", -77592690), StringDecoder.decode("", -1811959748), StringDecoder.decode("", -549248584), StringDecoder.decode("", -394546395), StringDecoder.decode("", 372332737), StringDecoder.decode("", -1611841182), StringDecoder.decode("", -2047122599), StringDecoder.decode("", 386437738), StringDecoder.decode("", 7608403), StringDecoder.decode("", -786024968), StringDecoder.decode("", -635957716), StringDecoder.decode("", -1999546584), StringDecoder.decode("", -1245705968)};
    }

    static {
        initStrings();
    }

    /**
     * Strings under 16384 chars are encoded in one getBytes call. Longer ones pass through a
     * single reused encoder in chunks of up to 8192 chars, each encoded into a byte buffer sized
     * for a full chunk and written out before the next.
     */
    public static final void writeText(@NotNull OutputStream outputStream, @NotNull String str, @NotNull Charset charset) throws IOException {
        RuntimeChecks.checkParameter(outputStream, stringTable[38]);
        RuntimeChecks.checkParameter(str, stringTable[39]);
        RuntimeChecks.checkParameter(charset, stringTable[40]);
        int chunkSize = 8192;
        if (str.length() < 2 * chunkSize) {
            outputStream.write(str.getBytes(charset));
            return;
        }
        CharsetEncoder newEncoder = FileIo.newEncoder(charset);
        CharBuffer allocate = CharBuffer.allocate(chunkSize);
        RuntimeChecks.checkNotNull(newEncoder);
        ByteBuffer allocateByteBuffer = FileIo.allocateByteBuffer(chunkSize, newEncoder);
        int carried = 0;
        int start = 0;
        while (start < str.length()) {
            // A carried char takes one slot, so fewer new chars are taken and the char buffer
            // never exceeds chunkSize. For 20000 chars with one char carried into the second pass,
            // min is min(8191, 11808) = 8191.
            int min = Math.min(chunkSize - carried, str.length() - start);
            int end = start + min;
            // New chars are placed after any carried char at index 0.
            str.getChars(start, end, allocate.array(), carried);
            allocate.limit(min + carried);
            // endOfInput is true only for the last chunk, so earlier chunks may leave an
            // incomplete surrogate pair unconsumed.
            CoderResult encode = newEncoder.encode(allocate, allocateByteBuffer, end == str.length());
            // Any result other than underflow, such as the byte buffer filling up, stops the write
            // with IllegalStateException.
            if (!encode.isUnderflow()) {
                throw new IllegalStateException(stringTable[41].toString());
            }
            // position() gives the count of bytes encoded for this chunk.
            outputStream.write(allocateByteBuffer.array(), 0, allocateByteBuffer.position());
            // Carry a leftover char (e.g. a high surrogate) into the next chunk.
            if (allocate.position() != allocate.limit()) {
                // Copies the char at the current position to index 0 and counts it as carried;
                // only one char is moved.
                allocate.put(0, allocate.get());
                carried = 1;
            } else {
                carried = 0;
            }
            // Both buffers are reset so the next chunk fills them from the start.
            allocate.clear();
            allocateByteBuffer.clear();
            start = end;
        }
    }

    /**
     * Malformed input and unmappable chars are replaced with the charset's replacement bytes
     * rather than raising an error.
     */
    @NotNull
    public static final CharsetEncoder newEncoder(@NotNull Charset charset) {
        RuntimeChecks.checkParameter(charset, stringTable[42]);
        return charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    /**
     * Capacity is length times maxBytesPerChar rounded up, so a full chunk fits; 8192 chars at 3.0
     * bytes per char give 24576 bytes.
     */
    @NotNull
    public static final ByteBuffer allocateByteBuffer(int length, @NotNull CharsetEncoder charsetEncoder) {
        RuntimeChecks.checkParameter(charsetEncoder, stringTable[43]);
        return ByteBuffer.allocate(length * ((int) ((float) Math.ceil(charsetEncoder.maxBytesPerChar()))));
    }
}
