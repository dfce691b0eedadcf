package welsara;

/** The licence state of this copy (see {@link Fingerprints}). */
final class Hashing {
    private Hashing() {
    }

    /**
     * The licence is checked, and valid only while the licence data ({@link WelsaRaCommand#dataSource})
     * is there; nothing in the plug-in sets it, so the guard refuses as the {@link Checker} does.
     */
    static Integer current(WelsaRaPlugin2 settings) {
        return Fingerprints.compute(settings, WelsaRaCommand.dataSource != null, true);
    }
}
