// Stand-in of the Minecraft server (Bukkit API) for AdvancedSleep: only what the plug-in calls.
package org.bukkit.command;

/** A command declared in plugin.yml. */
public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** With no executor, or one that returns false, the sender also gets the usage line. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (executor == null || !executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage);
        }
    }
}
