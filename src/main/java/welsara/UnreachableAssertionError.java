package welsara;

public final class UnreachableAssertionError extends AssertionError {
}
