// Stand-in for com.comphenix.protocol.PacketType of ProtocolLib: a packet type, by protocol phase and
// direction. Only the one the plug-in listens to is here.
package com.comphenix.protocol;

public class PacketType {
    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Login {
        public static class Server {
            /** The server disconnects a client during login, with a chat component reason. */
            public static final PacketType DISCONNECT = new PacketType("Login.Server.DISCONNECT");
        }
    }
}
