package welsara;

import kotlin.KotlinNothingValueException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LockdownCommand extends BaseCommand {
    private static String[] strings;

    static {
        loadStrings();
    }

    public LockdownCommand(@NotNull LitePlugin plugin) {
        super(strings[0], plugin);
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        ArrayList list = CollectionsKt.arrayListOf(Arrays.copyOf(args, args.length));
        ServerArgument parsed = ServerArgument.Companion.parse((List) list, false);
        String reasonKey = strings[1];
        String serverName = getErrorHandler().getServerName();
        CharSequence value = parsed.getValue();
        boolean missing = value == null || value.length() == 0;
        String server = missing ? ServerArgument.Companion.resolve(reasonKey, serverName, sender) : parsed.getValue();

        String first = (String) CollectionsKt.getOrNull((List) list, 0);
        if (first != null) {
            String firstArg = first.toLowerCase(Locale.ENGLISH);

            if (list.size() == 1) {
                String[] liftKeywords = new String[]{strings[2], strings[3], strings[4], strings[5], strings[6]};
                if (SetsKt.setOf(liftKeywords).contains(firstArg)) {
                    Lockdown lockdown = this.getCoreModule().getLockdown();
                    if (lockdown != null) {
                        CharSequence reason = lockdown.getReason();
                        if (reason != null) {
                            PlayerSession current = getCurrentSender();
                            if (current.isOnline()) {
                                HELPER.sendMessage(current, reason);
                            }
                            this.getCoreModule().startLockdown(server, (CharSequence) null, true);
                            return;
                        }
                    }
                    HELPER.fail(Lang.NO_COMMAND_TEXT);
                    throw new KotlinNothingValueException();
                }
            }

            String joined = Lang.translate((CharSequence) CollectionsKt.joinToString((Iterable) list,
                    (CharSequence) strings[7], "", "", -1, "...", null), true);
            this.getCoreModule().startLockdown(server, (CharSequence) joined, true);
            return;
        }

        HELPER.fail(Lang.NO_ARGUMENTS);
        throw new KotlinNothingValueException();
    }

    private static final void loadStrings() {
        strings = new String[]{StringDecoder.decode("", 676726307),
                StringDecoder.decode("", 1650165817),
                StringDecoder.decode("", -82563033),
                StringDecoder.decode("", -2071587042),
                StringDecoder.decode("", 1833867022),
                StringDecoder.decode("", -2105951773),
                StringDecoder.decode("", -435328200),
                StringDecoder.decode("", 285317682)};
    }
}
