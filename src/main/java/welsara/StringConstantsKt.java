package welsara;

public class StringConstantsKt {
    public static final String getPrimary() {
        return StringConstants.PRIMARY;
    }

    public static final String getSecondary() {
        return StringConstants.SECONDARY;
    }

    public static final String getTertiary() {
        return StringConstants.TERTIARY;
    }
}
