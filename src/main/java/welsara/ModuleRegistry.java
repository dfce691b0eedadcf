package welsara;

import java.util.Iterator;
import java.util.List;

public abstract class ModuleRegistry implements LitePlugin
{
    private static String[] strings;
    
    public static Extension[] findModules(final LitePlugin container) {
        final List<Extension> modules = container.getConfig().instantiateFromClassLocation(Extension.class, new Class[] { LitePlugin.class }, new Object[] { container });
        final Iterator<Extension> it = modules.iterator();
        while (it.hasNext()) {
            if (!container.hasModule(it.next())) {
                it.remove();
            }
        }
        return modules.toArray(new Extension[modules.size()]);
    }
    
    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", 1303454713), StringDecoder.decode("", -368925679), StringDecoder.decode("", 868824290), StringDecoder.decode("", 165196856) };
    }
    
    static {
        initStrings();
    }
}
