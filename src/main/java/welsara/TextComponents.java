/*
 * Turns a CharSequence into a platform text object by passing its String form to one of two static
 * factories.
 */
package welsara;

import net.minecraft.class_2561;
import net.minecraft.class_5455;

public class TextComponents {
    public Object parseLegacy(CharSequence text) {
        return class_2561.method_43470(text.toString());
    }

    public Object toComponent(CharSequence text) {
        return class_2561.class_2562.method_10877(text.toString(), class_5455.field_40585);
    }
}
