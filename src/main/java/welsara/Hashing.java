package welsara;

/** The licence state of this copy (see {@link Fingerprints}). */
final class Hashing {
    private Hashing() {
    }

    /**
     * No licence server is reachable from here, so the licence is checked and refused, as the
     * {@link Checker} guard refuses.
     */
    static Integer current(WelsaRaPlugin2 settings) {
        return Fingerprints.compute(settings, false, true);
    }
}
