package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class InstanceProvider {
    private InstanceProvider() {
    }

    public InstanceProvider(DefaultConstructorMarker marker) {
        this();
    }

    private final Object fetchValue() {
        return ChatPacketAdapter.getListenerType().getValue();
    }

    public static final Object fetch(InstanceProvider context) {
        return context.fetchValue();
    }

}
