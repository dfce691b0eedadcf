package welsara.api;

/** Events that other plug-ins can listen to. */
public interface Events {
    interface Listener {
        void entryRemoved(Entry entry);
    }
}
