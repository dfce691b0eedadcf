package welsara;

/** The colour-code translator of the plug-in's messages. */
public final class HexColors {
    public static final HexColorTranslator INSTANCE = new HexColorTranslator(null);

    private HexColors() {
    }
}
