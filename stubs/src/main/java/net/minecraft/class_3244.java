// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary net.minecraft.class_3244): the
// play-phase handler of a player's connection.
package net.minecraft;

import java.net.SocketAddress;

public class class_3244 {
    private final class_2535 connection;
    private final class_3222 player;

    public class_3244(class_2535 connection, class_3222 player) {
        this.connection = connection;
        this.player = player;
    }

    public class_2535 connection() {
        return connection;
    }

    /** disconnect: closes the connection and takes the player off the server */
    public void method_52396(class_2561 reason) {
        connection.disconnect(reason);
        player.getServer().method_3760().remove(player);
    }

    /** getConnectionAddress */
    public SocketAddress method_48107() {
        return connection.method_10755();
    }
}
