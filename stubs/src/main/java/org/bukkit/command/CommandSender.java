// Stand-in of the Minecraft server (Bukkit API) for AdvancedSleep: only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
