package welsara;

public final class Chars extends CharComparator {
}
