/*
 * Listens for players entering and leaving beds, updates the sleep counters held by PlayerM, sends
 * the matching alerts, and asks DayChanger to skip the night once enough players are sleeping.
 */
package ru.PelneNix.manager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;

import ru.PelneNix.AdvancedSleep;

public class SleepManager implements Listener {
    private AdvancedSleep plugin;

    public SleepManager(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    /**
     * Skips only when three conditions all hold: sleepers equals the needed count, sleepers is not
     * zero, and either the time window matches or the world is thundering. Because && binds
     * tighter than ||, thunder alone satisfies the time part. For example, with config-SetTime-Day
     * 24000 and time 13000, 13100 <= 24000 and 13000 >= 12516 both hold, so the night is skipped.
     */
    public void Skip() {
        if(plugin.getPlayerM().getNeed() == plugin.getPlayerM().getSleepers()
                &&
                ((plugin.getWorld().getTime()+100) <= plugin.getConfig().getInt("config-SetTime-Day") && plugin.getWorld().getTime() >= 12516 || plugin.getWorld().isThundering())
                && plugin.getPlayerM().getSleepers() != 0) {
            plugin.getDayChg().SkipNight();
        }
    }


    @EventHandler
    public void onWentToSleep(PlayerBedEnterEvent e) {
        Player p = e.getPlayer();
        // Need and left are recomputed before the sleeper count is raised, so Skip compares fresh
        // totals that include this player.
        plugin.getPlayerM().setNeedFunc();
        plugin.getPlayerM().setLeftFunc();
        plugin.getPlayerM().setSleepersPlusFunc();
        plugin.getAlertM().EnterBedAlert(p);
        Skip();
    }


    @EventHandler
    public void onLeaveBed(PlayerBedLeaveEvent e) {
        Player p = e.getPlayer();
        plugin.getPlayerM().setSleepersMinusFunc();

        // Suppresses the leave-bed alert when the time is below 100, as it is right after a skip
        // to morning.
        if (plugin.getWorld().getTime() >= 100 ) {
            plugin.getAlertM().LeaveBedAlert(e.getPlayer());
        }
    }
}
