package welsara;

import java.nio.charset.CharacterCodingException;

public interface TextDecoder {
    String decode(byte[] data) throws CharacterCodingException;
}
