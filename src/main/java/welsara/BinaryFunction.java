package welsara;

import kotlin.Function;

public interface BinaryFunction extends Function {
    Object apply(Object context, Object payload);
}
