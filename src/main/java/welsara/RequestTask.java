package welsara;

public final class RequestTask extends QueryContext {

   final DataSource source;

    private static String[] stringTable;

    RequestTask(QueryRunner database, boolean multiServer, int step, DataSource source, String tempTableSuffix, Mode registryId, FormattedText backoffStrategy) {
       super((Database2)database, tempTableSuffix, registryId, multiServer, backoffStrategy, stringTable[0], false, (Number)step, null, 320, null);
       this.source = source;
    }

    @Override
    public void execute() {
       setValue(QueryRunner.INSTANCE.format(getValue(), (Formatter)this.source.formatter));
    }

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", 642917289)};
    }

    static {
        initStrings();
    }
}
