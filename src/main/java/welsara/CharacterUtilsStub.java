package welsara;

public final class CharacterUtilsStub extends CharComparator {
}
