package welsara;

// Ordinal lookup tables used by switch statements over enums.
public final class CategoryPropertySwitchMap {
    public static final int[] $SwitchMap$welsara$Category;
    public static final int[] $SwitchMap$welsara$Property;

    static {
        int[] categoryMap = new int[Category.values().length];
        try {
            categoryMap[Category.MUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[Category.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[Category.KICK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[Category.BAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$welsara$Category = categoryMap;
        int[] propertyMap = new int[Property.values().length];
        try {
            propertyMap[Property.YANKEE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.OSCAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.NOVEMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.INDIA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.QUEBEC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.BRAVO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.LIMA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.DELTA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.HOTEL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.VICTOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.JULIETT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.KILO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.PAPA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.CHARLIE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.FOXTROT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.UNIFORM.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            propertyMap[Property.ROMEO.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$welsara$Property = propertyMap;
    }
}
