// Stand-in for Velocity's CommandSource: whoever runs a command (a player or the console).
package com.velocitypowered.api.command;

import net.kyori.adventure.text.Component;

public interface CommandSource {
    boolean hasPermission(String permission);

    void sendMessage(Component message);
}
