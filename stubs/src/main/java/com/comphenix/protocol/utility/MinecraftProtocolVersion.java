// Stand-in for com.comphenix.protocol.utility.MinecraftProtocolVersion of ProtocolLib: the protocol
// version of the server, here the stand-in server's 1.21 (767).
package com.comphenix.protocol.utility;

public final class MinecraftProtocolVersion {
    private MinecraftProtocolVersion() {
    }

    public static int getCurrentVersion() {
        return 767;
    }
}
