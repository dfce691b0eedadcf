/*
 * A query task whose execute step composes its current value with a function held in a shared
 * reference.
 */
package welsara;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class RequestTask extends QueryContext {

   /**
    * element is read when execute runs, not at construction, and must then hold a Function1.
    */
   final Ref.ObjectRef source;

    private static String[] stringTable;

    RequestTask(SqlDatabase database, boolean active, int limit, Ref.ObjectRef source, String querySource, Mode mode, ServerFilter serverClause) {
       // Passes the table string and fixed flags and counts to QueryContext along with the
       // caller's database, mode, limit and filter.
       super(database, querySource, mode, active, serverClause, stringTable[0], false, limit, null, 320, null);
       this.source = source;
    }

    @Override
    public void execute() {
       // Replaces the value with the result of SqlDatabase.pipeline.compose on the old value and
       // that function.
       setValue(SqlDatabase.pipeline.compose(getValue(), (Function1)this.source.element));
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", 642917289)};
    }

    static {
        initStrings();
    }
}
