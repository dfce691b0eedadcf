package welsara;

/** A function of one value, such as a message made from an open {@link PunishmentDatabase}. */
@FunctionalInterface
public interface Formatter {
    Object format(Object value);

    /** The message made from the database. */
    default CharSequence render(PunishmentDatabase db) {
        return (CharSequence) format(db);
    }
}
