package welsara;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

/** A plug-in channel message sent to a Fabric player: the channel is the payload's id. */
public final class PluginPayload implements class_8710 {
    private final String channel;
    private final byte[] data;

    public PluginPayload(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }

    @Override
    public class_8710.class_9154<PluginPayload> method_56479() {
        return new class_8710.class_9154<>(class_2960.method_60654(channel));
    }
}
