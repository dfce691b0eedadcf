package welsara;

public final class Throwables extends ExceptionUtils {
}
