// Stand-in for Minecraft's ServerCommandSource (intermediary net.minecraft.class_2168): who runs a
// command (a player or the server console), with a permission level and where its replies go.
package net.minecraft;

import java.util.function.Consumer;

public class class_2168 {
    private final String name;
    private final int level;
    private final class_3222 player;
    private final Consumer<class_2561> output;

    public class_2168(String name, int level, class_3222 player, Consumer<class_2561> output) {
        this.name = name;
        this.level = level;
        this.player = player;
        this.output = output;
    }

    /** getPlayer: the player, or null for the console */
    public class_3222 method_44023() {
        return player;
    }

    /** getName */
    public String method_9214() {
        return name;
    }

    /** isExecutedByPlayer */
    public boolean method_43737() {
        return player != null;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** sendMessage */
    public void method_45068(class_2561 message) {
        output.accept(message);
    }

    @Override
    public String toString() {
        return name;
    }
}
