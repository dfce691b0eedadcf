package welsara;

public interface Subscriber extends Handler {
}
