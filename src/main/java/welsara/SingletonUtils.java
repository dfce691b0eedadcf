/*
 * Root of the Sets and MessageSet chain, offering a one-element set from Collections.singleton,
 * which cannot be modified, and a private table of six decoded strings filled at class
 * initialization.
 */
package welsara;

import java.util.Collections;
import java.util.Set;

class SingletonUtils {
    public static final Set singleton(final Object instance) {
        return Collections.singleton(instance);
    }

    static {
        initStrings();
    }

    private static final void initStrings() {
        SingletonUtils.strings = new String[] {
                StringDecoder.decode("", 1091395574),
                StringDecoder.decode("", -1400014590),
                StringDecoder.decode("", -69491341),
                StringDecoder.decode("", 1055300086),
                StringDecoder.decode("", 1923208514),
                StringDecoder.decode("", 327326860)
        };
    }

    private static String[] strings;
}
