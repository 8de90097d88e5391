/*
 * Waits a configured number of seconds after a player quits, then lets ConnectionManager check the
 * sleep state again. The constructor captures the token stored for the player's quit and schedules
 * the check at once. When the check runs, it acts only if that same token is still stored.
 */
package ru.PelneNix.manager.connection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

import ru.PelneNix.AdvancedSleep;

public class FromLeaveTimer {
    private AdvancedSleep plugin;
    private Double ID;
    private Player player;

    public FromLeaveTimer(Player p, AdvancedSleep plugin) {
        this.plugin = plugin;
        player = p;
        // Reads the token that ConnectionManager.onLeave stored just before building this timer.
        ID = plugin.getConnectionM().getLeaveID().get(p.getName());
        run(player, this.plugin, ID);
    }


    private void run(Player p, AdvancedSleep plugin, Double ID) {
        BukkitScheduler scheduler = plugin.getServer().getScheduler();
        // The config value is in seconds and the scheduler counts ticks at 20 per second, so 30
        // gives a delay of 600 ticks.
        scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {

            @Override
            public void run() {
                // Only the timer of the latest leave acts; a rejoin or a newer leave replaces the entry
                if (plugin.getConnectionM().getLeaveID().get(p.getName()) == ID) {
                    plugin.getConnectionM().AfterTimer();
                    // Removing the entry after acting means no later timer for this name can match
                    // it.
                    plugin.getConnectionM().getLeaveID().remove(p.getName());
                }
            }
        }, plugin.getConfig().getInt("config-Connection-LeaveTimer") * 20L);

    }
}
