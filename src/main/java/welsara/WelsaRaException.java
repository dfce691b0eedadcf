package welsara;

public class WelsaRaException extends Exception {
    public WelsaRaException(String message) {
        super(message);
    }
}
