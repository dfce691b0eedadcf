/*
 * Extends the Sets helpers and adds a private table of sixteen strings, each produced by
 * StringDecoder.decode, filled once when the class is initialized.
 */
package welsara;

class MessageSet extends Sets {
    static {
        // Java initializes superclasses first, so the static blocks of SingletonUtils and Sets
        // have already run when this one fills the table.
        initStrings();
    }

    private static final void initStrings() {
        MessageSet.strings = new String[] {
                StringDecoder.decode("", -927667688),
                StringDecoder.decode("", 452602900),
                StringDecoder.decode("", 1149198636),
                StringDecoder.decode("", -1025684933),
                StringDecoder.decode("", 811208115),
                StringDecoder.decode("", 841997666),
                StringDecoder.decode("", -1531882505),
                StringDecoder.decode("", -1184507361),
                StringDecoder.decode("", -2104797236),
                StringDecoder.decode("", -405281391),
                StringDecoder.decode("", -485272878),
                StringDecoder.decode("", -1990279097),
                StringDecoder.decode("", 1839711968),
                StringDecoder.decode("", 1240240727),
                StringDecoder.decode("", 680283401),
                StringDecoder.decode("", 1370319955)
        };
    }

    private static String[] strings;
}
