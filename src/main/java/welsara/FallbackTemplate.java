package welsara;

public final class FallbackTemplate extends ExceptionUtils {
}
