package welsara;

/** Thrown by {@link JsonParser} on text that is not JSON. */
public class JsonParseException extends Exception {
    public static final int ERROR_UNEXPECTED_CHAR = 0;
    public static final int ERROR_UNEXPECTED_TOKEN = 1;
    public static final int ERROR_UNEXPECTED_EXCEPTION = 2;

    private final int position;
    private final int errorType;
    private final Object unexpected;

    public JsonParseException(int position, int errorType, Object unexpected) {
        super("JSON error " + errorType + " at " + position + ": " + unexpected, unexpected instanceof Throwable ? (Throwable) unexpected : null);
        this.position = position;
        this.errorType = errorType;
        this.unexpected = unexpected;
    }

    public int getPosition() {
        return position;
    }

    public int getErrorType() {
        return errorType;
    }

    public Object getUnexpected() {
        return unexpected;
    }
}
