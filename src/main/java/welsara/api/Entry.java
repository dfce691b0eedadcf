package welsara.api;

/** An entry that {@link Events.Listener}s are told about. */
public interface Entry {
}
