/*
 * Bukkit plugin entry point that builds every manager as a field, handing each one this plugin,
 * and exposes them through getters so the managers reach each other only through the plugin.
 * onEnable then picks the first overworld-type world, writes the default config.yml if none
 * exists, and registers the sleep listener and player handler every time. The connection listener,
 * the AFK listener and the three AFK commands are registered only when their config flags are
 * true. PlayerM.setup() runs last, after all listeners are in place.
 */
package ru.PelneNix;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import ru.PelneNix.manager.Afk.AfkManager;
import ru.PelneNix.manager.AlertManager;
import ru.PelneNix.manager.MessageManager;
import ru.PelneNix.manager.SleepManager;
import ru.PelneNix.manager.command.CommandManager;
import ru.PelneNix.manager.command.Commands;
import ru.PelneNix.manager.connection.ConnectionManager;
import ru.PelneNix.manager.player.Handler;
import ru.PelneNix.manager.player.PlayerManager;
import ru.PelneNix.util.ActionBar;
import ru.PelneNix.util.DayChanger;
import ru.PelneNix.util.Replacer;

public class AdvancedSleep extends JavaPlugin implements Listener {

    /**
     * Stays null until onEnable runs, and stays null after it if the server has no
     * NORMAL-environment world.
     */
    private World world;

    public Commands getCmds() {
        return Cmds;
    }

    public MessageManager getMessageM() {
        return MessageM;
    }

    public SleepManager getSleepM() {
        return SleepM;
    }

    public AfkManager getAfkM() {
        return AfkM;
    }

    public Replacer getReplacer() {
        return replacer;
    }

    public AlertManager getAlertM() {
        return AlertM;
    }

    public ConnectionManager getConnectionM() {
        return ConnectionM;
    }

    public DayChanger getDayChg() {
        return DayChg;
    }

    public PlayerManager getPlayerM() {
        return PlayerM;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public World getWorld() {
        return world;
    }

    /**
     * These initializers run in declaration order while the plugin object is still being
     * constructed, before onEnable. A manager constructor that read another manager through a
     * getter would get null for any field declared below its own; for example, Commands is built
     * before SleepManager.
     */
    private final ActionBar actionBar = new ActionBar();
    private final AlertManager AlertM = new AlertManager(this);

    private final DayChanger DayChg = new DayChanger(this);
    private final PlayerManager PlayerM = new PlayerManager(this);
    private final AfkManager AfkM = new AfkManager(this);
    private final CommandManager CommandM = new CommandManager(this);
    private final Replacer replacer = new Replacer(this);
    private final MessageManager MessageM = new MessageManager(this);
    private final ConnectionManager ConnectionM = new ConnectionManager(this);
    private final Commands Cmds = new Commands(this);
    private final SleepManager SleepM = new SleepManager(this);

    @Override
    public void onEnable() {
        // Takes the first NORMAL world in the order getWorlds returns; break stops later
        // overworlds from replacing it.
        for (World w : getServer().getWorlds()) {
            if (w.getEnvironment().equals(World.Environment.NORMAL)) {
                world = w;
                break;
            }
        }
        File config = new File(getDataFolder() + File.separator + "config.yml");
        // Checking for the file first means the creation notice and the copy happen only on a
        // first start; passing false to saveResource means an existing file would not be replaced.
        if (!config.exists()) {
            getServer().getConsoleSender().sendMessage("[AdvancedSleep] " + ChatColor.RED + "Creating new config...");
            saveResource("config.yml",false);
        }
        Bukkit.getPluginManager().registerEvents(SleepM, this);
        // Reading the flag after the default file is written means a first start uses the bundled
        // defaults.
        if (getConfig().getBoolean("config-Manager-Connection")) {
            Bukkit.getPluginManager().registerEvents(ConnectionM, this);
        }
        Bukkit.getPluginManager().registerEvents(new Handler(this), this);
        if (getConfig().getBoolean("config-Manager-Afk")) {
            Bukkit.getPluginManager().registerEvents(AfkM, this);
            // The AFK commands get this executor only when AFK handling is enabled in config.
            getCommand("Afk").setExecutor(CommandM);
            getCommand("isAfk").setExecutor(CommandM);
            getCommand("ListAfk").setExecutor(CommandM);
        }
        // PlayerM.setup() is called only after every listener is registered.
        PlayerM.setup();

    }
}
