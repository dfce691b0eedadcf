/*
 * An immutable, serializable pair of two values, either of which may be null. getFirst and getLeft
 * return the same field, as do getSecond and getRight. Equality and hashing compare both elements
 * by value.
 */
package welsara;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class Pair implements Serializable {
    private final Object left;
    private final Object right;

    public Pair(Object left, Object right) {
        this.left = left;
        this.right = right;
    }

    public final Object getFirst() {
        return left;
    }

    public final Object getSecond() {
        return right;
    }

    @Override
    public String toString() {
        // The elements are wrapped in parentheses around a decoded separator, and nulls print as
        // "null".
        return '(' + String.valueOf(left) + StringDecoder.decode("", 1764896810) + right + ')';
    }

    public final Object getLeft() {
        return left;
    }

    public final Object getRight() {
        return right;
    }

    @Override
    public int hashCode() {
        // A null element hashes as 0. Left hash 1 and right hash 2 give 1*31+2 = 33, while the
        // swapped pair gives 2*31+1 = 63, so order matters.
        return (left == null ? 0 : left.hashCode()) * 31 + (right == null ? 0 : right.hashCode());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // areEqual treats two nulls as equal and otherwise uses equals. Because the class is
        // final, the instanceof check keeps equality symmetric.
        return this == other || (other instanceof Pair) &&
                Intrinsics.areEqual(this.left, ((Pair) other).left) &&
                Intrinsics.areEqual(this.right, ((Pair) other).right);

    }
}
