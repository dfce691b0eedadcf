// Stand-in for Minecraft's ServerLoginNetworkHandler (intermediary net.minecraft.class_3248): the
// login-phase handler of a connection. Its fields are private, as in the game: mods read them
// through Mixin accessors (field_14158 the connection; the profile under both its intermediary
// names, field_14160 of older games and field_45029 of newer ones, so either accessor applies).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3248 {
    private final MinecraftServer server;
    private final class_2535 field_14158;
    private GameProfile field_14160;
    private GameProfile field_45029;

    public class_3248(MinecraftServer server, class_2535 connection, GameProfile profile) {
        this.server = server;
        this.field_14158 = connection;
        this.field_14160 = profile;
        this.field_45029 = profile;
    }

    /** disconnect: refuses the login with the reason */
    public void method_14380(class_2561 reason) {
        field_14158.disconnect(reason);
    }
}
