package welsara;

import java.util.RandomAccess;

import org.jetbrains.annotations.NotNull;

final class SubList extends AbstractList implements RandomAccess {

    private final AbstractList source;

    private final int offset;

    private int size;

    private static String[] strings;

    static { initStrings(); }

    public SubList(@NotNull AbstractList source, int offset, int toIndex) {
        super();

        this.source = source;

        this.offset = offset;

        AbstractList.Companion.a(
            this.offset,
            toIndex,
            this.source.size()
        );

        this.size = toIndex - this.offset;
    }

    @Override
    public Object get(int index) {
        AbstractList.Companion.b(index, this.size);

        return this.source.get(this.offset + index);
    }

    @Override
    public int getSize() {
        return this.size;
    }

    private static final void initStrings() {
        strings = new String[] {
            StringDecoder.decode("", -1412078841)
        };
    }
}
