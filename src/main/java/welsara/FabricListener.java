package welsara;

public interface FabricListener extends ListenerComponent {
}
