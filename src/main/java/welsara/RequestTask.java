package welsara;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class RequestTask extends QueryContext {

   final Ref.ObjectRef source;

    private static String[] stringTable;

    RequestTask(SqlDatabase database, boolean multiServer, int step, Ref.ObjectRef source, String tempTableSuffix, Mode registryId, ServerFilter backoffStrategy) {
       super((PunishmentDatabase)database, tempTableSuffix, registryId, multiServer, backoffStrategy, stringTable[0], false, (Number)step, null, 320, null);
       this.source = source;
    }

    @Override
    public void execute() {
       setValue(SqlDatabase.pipeline.compose(getValue(), (Function1)this.source.element));
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", 642917289)};
    }

    static {
        initStrings();
    }
}
