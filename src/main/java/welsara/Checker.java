package welsara;

/**
 * The licence check behind the debug paths of the punishment command and the storage setup. No
 * licence server is reachable from here, so the check always refuses: {@link #check()} never
 * returns normally, and the guarded path stops as it does for a refused licence.
 */
final class Checker {
    private final WelsaRaPlugin2 settings;
    private final String[] lines;

    Checker(WelsaRaPlugin2 settings, String[] lines) {
        this.settings = settings;
        this.lines = lines;
    }

    /** Refuses: the guard never passes. */
    <T> T check() {
        settings.debug(String.join(System.lineSeparator(), lines));
        throw new IllegalStateException();
    }
}
