// Stand-in for org.bukkit.command.Command of the Bukkit API: a named command.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    private String permissionMessage;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Sets the message sent to a sender lacking the command's permission. */
    public Command setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
        return this;
    }

    public String getPermissionMessage() {
        return permissionMessage;
    }

    /** Runs the command for the sender; false if it did not run. */
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
