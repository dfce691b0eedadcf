package welsara;

/** How a {@link QueryContext} limits its rows: by count and offset, newest first by date, or not at all. */
public enum Mode {
    DEFAULT, DATED, SPECIAL
}
