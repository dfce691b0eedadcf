/*
 * A fixed-size view of the range from offset up to toIndex of another ImmutableListBase; nothing
 * is copied, and get shifts each index by offset after checking it against the view's size.
 * Example: offset 2 and toIndex 5 give size 3, and get(0) reads source.get(2).
 */
package welsara;

import java.util.RandomAccess;

import org.jetbrains.annotations.NotNull;

final class SubList extends ImmutableListBase implements RandomAccess {

    private final ImmutableListBase source;

    private final int offset;

    private int size;

    private static String[] strings;

    static { initStrings(); }

    public SubList(@NotNull ImmutableListBase source, int offset, int toIndex) {
        super();

        this.source = source;

        this.offset = offset;

        // Validation runs before size is computed, so a bad range fails at construction.
        ImmutableListBase.collectionHelper.checkPositionIndexes(
            this.offset,
            toIndex,
            this.source.size()
        );

        this.size = toIndex - this.offset;
    }

    @Override
    public Object get(int index) {
        ImmutableListBase.collectionHelper.checkIndex(index, this.size);

        return this.source.get(this.offset + index);
    }

    @Override
    public int elementCount() {
        return this.size;
    }

    private static final void initStrings() {
        strings = new String[] {
            StringDecoder.decode("", -1412078841)
        };
    }
}
