/*
 * Sends a byte payload on a named channel to one target through Fabric's ServerPlayNetworking.
 */
package welsara;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class PacketSender {
    /**
     * o must be a class_3222, otherwise the cast throws ClassCastException.
     */
    public static void sendPacket(Object o, String channel, byte[] data) {
        ServerPlayNetworking.send((class_3222)o, new PluginPayload(channel, data));
    }
}
