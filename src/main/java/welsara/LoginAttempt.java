package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A Fabric login being checked: who logs in, on which login handler, and the refusal message if refused. */
public final class LoginAttempt {
    private final PlayerInfo info;
    private final Object handler;
    private volatile String kickMessage;

    /** {@code mask & 4}: no kick message yet. */
    public LoginAttempt(PlayerInfo info, Object handler, String kickMessage, int mask, DefaultConstructorMarker marker) {
        this.info = info;
        this.handler = handler;
        this.kickMessage = (mask & 4) != 0 ? null : kickMessage;
    }

    public PlayerInfo getInfo() {
        return info;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public void setKickMessage(String kickMessage) {
        this.kickMessage = kickMessage;
    }
}
