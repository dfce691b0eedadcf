package welsara;

import kotlin.collections.CollectionsKt;

class ListBase {
    public static final Object[] copyToArrayOfAny(Object[] array, boolean isVarargs) {
        return CollectionsKt.copyToArrayOfAny(array, isVarargs);
    }
}
