// Stand-in for Minecraft's ClientConnection (intermediary net.minecraft.class_2535): a client's
// connection. What the server sends it and its disconnection are handed to a listener (the host).
package net.minecraft;

import java.net.SocketAddress;

public class class_2535 {
    private final SocketAddress address;
    private final Listener listener;
    private volatile class_2561 disconnectReason;

    public class_2535(SocketAddress address, Listener listener) {
        this.address = address;
        this.listener = listener;
    }

    /** getAddress */
    public SocketAddress method_10755() {
        return address;
    }

    /** Sends a packet (a chat text or a custom payload) to the client, if still connected. */
    public void send(Object packet) {
        if (isOpen()) {
            listener.received(packet);
        }
    }

    /** Closes the connection with the reason shown to the client; only the first close counts. */
    public synchronized void disconnect(class_2561 reason) {
        if (isOpen()) {
            disconnectReason = reason;
            listener.disconnected(reason);
        }
    }

    public boolean isOpen() {
        return disconnectReason == null;
    }

    public class_2561 getDisconnectReason() {
        return disconnectReason;
    }

    /** What the client end of a stand-in connection does with what it gets. */
    public interface Listener {
        void received(Object packet);

        void disconnected(class_2561 reason);
    }
}
