package welsara;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits JSON text into {@link JsonToken}s for {@link JsonParser}: strings, numbers (Long, or Double
 * with a fraction or exponent), true, false, null and the punctuation.
 */
final class JsonLexer {
    private Reader in;
    private int position;
    private int peeked = -2;

    JsonLexer(Reader in) {
        this.in = in;
    }

    void reset(Reader in) {
        this.in = in;
        this.position = 0;
        this.peeked = -2;
    }

    int getPosition() {
        return position;
    }

    private int peek() throws IOException {
        if (peeked == -2) {
            peeked = in.read();
        }
        return peeked;
    }

    private int read() throws IOException {
        int c = peek();
        peeked = -2;
        if (c >= 0) {
            position++;
        }
        return c;
    }

    /** The next token, or null at the end of the text. */
    JsonToken nextToken() throws IOException, JsonParseException {
        int c = read();
        while (Character.isWhitespace(c)) {
            c = read();
        }
        switch (c) {
            case -1:
                return null;
            case '{':
                return new JsonToken(JsonToken.TYPE_LEFT_BRACE, null);
            case '}':
                return new JsonToken(JsonToken.TYPE_RIGHT_BRACE, null);
            case '[':
                return new JsonToken(JsonToken.TYPE_LEFT_SQUARE, null);
            case ']':
                return new JsonToken(JsonToken.TYPE_RIGHT_SQUARE, null);
            case ',':
                return new JsonToken(JsonToken.TYPE_COMMA, null);
            case ':':
                return new JsonToken(JsonToken.TYPE_COLON, null);
            case '"':
                return new JsonToken(JsonToken.TYPE_VALUE, readString());
            default:
                break;
        }
        StringBuilder word = new StringBuilder().append((char) c);
        while (peek() >= 0 && "{}[],:\"".indexOf(peek()) < 0 && !Character.isWhitespace(peek())) {
            word.append((char) read());
        }
        return new JsonToken(JsonToken.TYPE_VALUE, toValue(word.toString()));
    }

    private Object toValue(String word) throws JsonParseException {
        switch (word) {
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            case "null":
                return null;
            default:
                break;
        }
        try {
            if (word.indexOf('.') < 0 && word.indexOf('e') < 0 && word.indexOf('E') < 0) {
                return Long.valueOf(word);
            }
            return Double.valueOf(word);
        } catch (NumberFormatException e) {
            throw new JsonParseException(position - word.length(), JsonParseException.ERROR_UNEXPECTED_CHAR, word.charAt(0));
        }
    }

    private String readString() throws IOException, JsonParseException {
        StringBuilder text = new StringBuilder();
        while (true) {
            int c = read();
            if (c < 0) {
                throw new JsonParseException(position, JsonParseException.ERROR_UNEXPECTED_EXCEPTION, null);
            }
            if (c == '"') {
                return text.toString();
            }
            if (c != '\\') {
                text.append((char) c);
                continue;
            }
            int escaped = read();
            switch (escaped) {
                case 'b':
                    text.append('\b');
                    break;
                case 'f':
                    text.append('\f');
                    break;
                case 'n':
                    text.append('\n');
                    break;
                case 'r':
                    text.append('\r');
                    break;
                case 't':
                    text.append('\t');
                    break;
                case 'u':
                    char[] hex = new char[4];
                    for (int i = 0; i < 4; i++) {
                        hex[i] = (char) read();
                    }
                    try {
                        text.append((char) Integer.parseInt(new String(hex), 16));
                    } catch (NumberFormatException e) {
                        throw new JsonParseException(position, JsonParseException.ERROR_UNEXPECTED_CHAR, hex[0]);
                    }
                    break;
                case '"':
                case '\\':
                case '/':
                    text.append((char) escaped);
                    break;
                default:
                    throw new JsonParseException(position, JsonParseException.ERROR_UNEXPECTED_CHAR, (char) escaped);
            }
        }
    }
}
