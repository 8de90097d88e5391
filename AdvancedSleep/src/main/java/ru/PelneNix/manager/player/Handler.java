/*
 * Keeps the PlayerManager counts current as players join and quit. A join refreshes the counts at
 * once. A quit refreshes them one tick later. Need and Left are recomputed on a quit only when the
 * connection option is enabled. When that option is off, that work is left to the delayed check in
 * ConnectionManager.
 */
package ru.PelneNix.manager.player;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.PelneNix.AdvancedSleep;

public class Handler implements Listener {

    private AdvancedSleep plugin;

    public Handler(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        // The quitting player is still online and in the world during the event, so count a tick later.
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                plugin.getPlayerM().setOnlineFunc();
                plugin.getPlayerM().setInWorldFunc();
                plugin.getPlayerM().setSleepersMinusFunc();
                // With the option off, Need keeps its old value here, so ConnectionManager's
                // AfterTimer can later see a change against LastNeed.
                if (plugin.getConfig().getBoolean("config-Manager-Connection")) {
                    plugin.getPlayerM().setNeedFunc();
                    plugin.getPlayerM().setLeftFunc();
                }
            }
        }, 1L);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Need is computed before Left because Left is Need minus Sleepers. setLeftFunc also calls
        // Skip, so the skip check runs with the sleeper count from before this join.
        plugin.getPlayerM().setOnlineFunc();
        plugin.getPlayerM().setInWorldFunc();
        plugin.getPlayerM().setNeedFunc();
        plugin.getPlayerM().setLeftFunc();
        plugin.getPlayerM().setSleepersMinusFunc();
    }
}
