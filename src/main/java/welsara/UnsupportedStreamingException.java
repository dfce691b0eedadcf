package welsara;

public class UnsupportedStreamingException extends WelsaRaException {
    private static final long serialVersionUID = 1L;
    private final String typeName;

    public UnsupportedStreamingException(String typeName) {
        super("The " + typeName + " doesn't support streaming.");
        this.typeName = typeName;
    }
}
