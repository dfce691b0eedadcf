package welsara;

public class PoolInitException extends RuntimeException
{
    private static final long serialVersionUID = 929872118275916520L;
    
    public PoolInitException(final Throwable cause) {
        super("Failed to initialize pool: " + cause.getMessage(), cause);
    }
}
