package welsara;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StatusTask extends ExecutableTask {
    public StatusTask(@NotNull String[] args, @NotNull LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    private final String[] args;
    private static String[] strings;

    @Override
    public void run() {
        CommandSupport.requirePermission(this, new String[]{strings[0], strings[1]});
        if (Intrinsics.areEqual(this.args[1], strings[2]) && this.getCurrentSender().isOnline()) {
            HELPER.fail(Colors.plain(String.valueOf(this.getContext().getVersion())));
            throw new KotlinNothingValueException();
        }
        CodeEncoder stats = (CodeEncoder) this.getSettingsModule().getState().getValue();
        if (Intrinsics.areEqual(this.args[1], strings[3]) && this.getCurrentSender().isOnline()) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < 1000; i++) {
                builder.append((String) stats.getEntries().get(Integer.valueOf(i)));
            }

            HELPER.fail(Colors.plain(new StringBuilder().append(stats.getTotal()).append(':').append(builder).toString()));
            throw new KotlinNothingValueException();
        }
        long result = stats.getCount(this.args[1]);
        if (result == -1L) {
            HELPER.fail(Colors.error(strings[4]));
            throw new KotlinNothingValueException();
        }
        HELPER.sendMessage(this.getCurrentSender(), Colors.plain(String.valueOf(result)));
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                1713666026),
                StringDecoder.decode("",
                1613718449), StringDecoder.decode("", -562669147), StringDecoder.decode("", -1603188121),
                StringDecoder.decode("", 1914829414)};
    }

    static {
        initStrings();
    }
}
