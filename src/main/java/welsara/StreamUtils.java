package welsara;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils
{
    private static final int SKIP_LIMIT = 8024;
    private static final int BUFFER_SIZE = 4096;
    private static final byte[] buffer;
    
    public static final long skipFully(final InputStream in, long n) throws IOException {
        final long requested = n;
        while (n > 0L) {
            final long skip = in.skip(n);
            if (skip == 0L) {
                break;
            }
            n -= skip;
        }
        while (n > 0L) {
            final int readFully;
            if ((readFully = readFullyAt(in, StreamUtils.buffer, 0, (int)Math.min(n, BUFFER_SIZE))) < 1) {
                break;
            }
            n -= readFully;
        }
        return requested - n;
    }
    
    public static final int readFully(final InputStream in, final byte[] b) throws IOException {
        return readFullyAt(in, b, 0, b.length);
    }
    
    public static final int readFullyAt(final InputStream in, final byte[] b, final int off, final int len) throws IOException {
        if (len < 0 || off < 0 || len + off > b.length) {
            throw new IndexOutOfBoundsException();
        }
        int n;
        int read;
        for (n = 0; n != len; n += read) {
            read = in.read(b, off + n, len - n);
            if (read == -1) {
                break;
            }
        }
        return n;
    }
    
    static {
        buffer = new byte[BUFFER_SIZE];
    }
}
