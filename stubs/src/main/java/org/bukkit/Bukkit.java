// Stand-in of the Minecraft server (Bukkit API) for AdvancedSleep: only what the plug-in calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
