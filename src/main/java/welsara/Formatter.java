package welsara;

/** A function of one value, such as a message made from an open {@link Database2}. */
@FunctionalInterface
public interface Formatter {
    Object format(Object value);

    /** The message made from the database. */
    default CharSequence render(Database2 db) {
        return (CharSequence) format(db);
    }
}
