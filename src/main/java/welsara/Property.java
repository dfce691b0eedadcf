package welsara;

/**
 * The constants that {@link CategoryPropertySwitchMap}'s second switch table names; nothing else in the tree
 * uses them, so their meaning is unknown. Declared in the order of their names.
 */
public enum Property {
    BRAVO, CHARLIE, DELTA, FOXTROT, HOTEL, INDIA, JULIETT, KILO, LIMA, NOVEMBER, OSCAR, PAPA, QUEBEC, ROMEO, UNIFORM, VICTOR, YANKEE
}
