/*
 * A byte stream whose getBuffer returns the internal array without copying; only the first size()
 * bytes hold written data.
 */
package welsara;

import java.io.ByteArrayOutputStream;

final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
   public ExposedByteArrayOutputStream(int initialSize) {
      super(initialSize);
   }

   public final byte[] getBuffer() {
      return this.buf;
   }
}
