// Stand-in for Minecraft's SharedConstants (intermediary net.minecraft.class_155): the game's
// protocol version; the stand-in game is Minecraft 1.21.5, protocol 770.
package net.minecraft;

public final class class_155 {
    public static final String GAME_VERSION = "1.21.5";
    public static final int PROTOCOL_VERSION = 770;

    private class_155() {
    }

    /** getProtocolVersion */
    public static int method_31372() {
        return PROTOCOL_VERSION;
    }
}
