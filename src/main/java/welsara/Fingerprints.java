package welsara;

/**
 * The licence states the licence guard compares (the storage error log and the mute cache): a state
 * is made of whether the licence is valid and whether it was checked.
 */
final class Fingerprints {
    private Fingerprints() {
    }

    /** The state of a licence that is (or is not) valid and was (or was not) checked. */
    static Integer compute(WelsaRaPlugin2 settings, boolean valid, boolean checked) {
        return (valid ? 1 : 0) | (checked ? 2 : 0);
    }
}
