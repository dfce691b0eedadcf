package welsara;

import java.util.Iterator;
import java.util.List;

/** The server a lockdown of {@link LockdownCommand} applies to, as typed among the arguments. */
public final class ServerArgument {
    public static final Companion Companion = new Companion();
    private final String value;

    public ServerArgument(String value) {
        this.value = value;
    }

    /** The server named, or null. */
    public String getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The server when none is named: the sender's own server, else this server. */
        public String resolve(String key, String server, PlayerSession player) {
            String current = player.getServerName();
            return current != null ? current : server;
        }

        /** Takes out of the arguments the first one that names a server of the host. */
        public ServerArgument parse(List args, boolean required) {
            Iterator iterator = args.iterator();
            while (iterator.hasNext()) {
                String arg = (String) iterator.next();
                for (Object name : Services.INSTANCE.getPlugin().getPlatform().getNames()) {
                    if (arg.equalsIgnoreCase(String.valueOf(name))) {
                        iterator.remove();
                        return new ServerArgument(String.valueOf(name));
                    }
                }
            }
            if (required) {
                ExecutableTask.HELPER.fail(Lang.NO_ARGUMENTS);
            }
            return new ServerArgument(null);
        }
    }
}
