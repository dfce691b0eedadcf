package welsara;

public interface ExtendedMarker extends Component3 {
}
