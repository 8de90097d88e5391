/*
 * Tracks players who quit, so that the sleep count is checked again after a configured delay. On
 * quit a random token is stored under the player's name, and a FromLeaveTimer is started that
 * reads it. A rejoin removes the token, so the pending timer finds no match and does nothing.
 * AfterTimer runs once the delay passes: it alerts when the needed count changed while someone
 * sleeps, then asks the sleep manager to skip.
 */
package ru.PelneNix.manager.connection;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.PelneNix.AdvancedSleep;

public class ConnectionManager implements Listener {
    private AdvancedSleep plugin;

    public ConnectionManager(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    /**
     * Player name to the token of that player's latest quit; the token is what lets a pending
     * timer tell whether it is still current.
     */
    private Map<String, Double> LeaveID = new HashMap<>();

    public Map<String, Double> getLeaveID() {
        return LeaveID;
    }


    private void CreateLeaveID(Player p) {
        // The token is a random value from 0 up to the online count; a newer quit by the same name
        // overwrites it.
        LeaveID.put(p.getName(), Math.random() * plugin.getPlayerM().getOnline());
    }

    public void AfterTimer() {
        if (plugin.getPlayerM().getNeed() != plugin.getPlayerM().getLastNeed() && plugin.getPlayerM().getSleepers() != 0) {
            plugin.getAlertM().LeaveMoreNeedAlert();
        }
        plugin.getSleepM().Skip();
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        // The token must be stored before the timer is built, because the timer's constructor
        // reads it.
        CreateLeaveID(e.getPlayer());
        new FromLeaveTimer(e.getPlayer(), plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        plugin.getConnectionM().getLeaveID().remove(p.getName());
    }
}
