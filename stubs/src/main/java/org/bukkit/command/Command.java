// Stand-in for org.bukkit.command.Command of the Bukkit API: a named command.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The message for a sender lacking the command's permission; the stand-in host sends none. */
    public Command setPermissionMessage(String permissionMessage) {
        return this;
    }

    /** Runs the command for the sender; false if it did not run. */
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
