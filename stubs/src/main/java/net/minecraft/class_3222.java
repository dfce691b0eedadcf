// Stand-in for Minecraft's ServerPlayerEntity (intermediary net.minecraft.class_3222): a player on
// the server, with its network handler (field_13987).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final MinecraftServer server;
    private final GameProfile profile;
    /** networkHandler */
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, GameProfile profile, class_2535 connection) {
        this.server = server;
        this.profile = profile;
        this.field_13987 = new class_3244(connection, this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** getCommandSource (1.21.2 and later): players have permission level 0 */
    public class_2168 method_64396() {
        return new class_2168(profile.getName(), 0, this, text -> field_13987.connection().send(text));
    }

    /** Entity.getCommandSource (before 1.21.2) */
    public class_2168 method_5671() {
        return method_64396();
    }

    /** getUuid */
    public UUID method_5667() {
        return profile.getId();
    }

    /** isDisconnected */
    public boolean method_14239() {
        return !field_13987.connection().isOpen();
    }

    @Override
    public String toString() {
        return profile.getName();
    }
}
