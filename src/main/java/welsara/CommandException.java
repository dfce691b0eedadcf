package welsara;

public final class CommandException extends RuntimeException {
}
