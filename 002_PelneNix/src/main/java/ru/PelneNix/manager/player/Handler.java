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
        plugin.getPlayerM().setOnlineFunc();
        plugin.getPlayerM().setInWorldFunc();
        plugin.getPlayerM().setSleepersMinusFunc();
        if (plugin.getConfig().getBoolean("config-Manager-Connection")) {
            plugin.getPlayerM().setNeedFunc();
            plugin.getPlayerM().setLeftFunc();
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        plugin.getPlayerM().setOnlineFunc();
        plugin.getPlayerM().setInWorldFunc();
        plugin.getPlayerM().setNeedFunc();
        plugin.getPlayerM().setLeftFunc();
        plugin.getPlayerM().setSleepersMinusFunc();
    }
}
