package welsara;

/** An event of a kind the Bukkit front end does not handle ({@link BukkitPlatform}). */
public class UnsupportedEventException extends UnsupportedOperationException {
    public UnsupportedEventException(String eventClassName) {
        super(eventClassName);
    }
}
