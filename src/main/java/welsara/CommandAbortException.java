package welsara;

public final class CommandAbortException extends RuntimeException {
}
