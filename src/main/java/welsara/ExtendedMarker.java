package welsara;

public interface ExtendedMarker extends ListenerComponent {
}
