/*
 * Turns bytes into a string, one char per byte in the range 0 to 255, stopping at the first zero
 * byte.
 */
package welsara;

final class AsciiStringDecoder implements TextDecoder {

    @Override
    public String decode(final byte[] array) {

        final int strLength = array.length;
        final StringBuilder buf = new StringBuilder(strLength);

        for(byte b : array) {
            if(b == 0) {
                break;
            }

            buf.append((char) (b & 0xFF));
        }

        return buf.toString();
    }

}
