/*
 * Bukkit plugin entry point that builds one instance of each manager and helper, each holding a
 * reference back to the plugin, and exposes most through Lombok getters so they reach one another
 * through it. On enable it chooses the world the sleep logic reads, copies the default config if
 * none exists, then registers listeners and command executors according to config switches.
 */
package ru.PelneNix;

import java.io.File;

import lombok.Getter;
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
	@Getter	private World world;

	@Getter private final ActionBar actionBar = new ActionBar();
	@Getter private final AlertManager AlertM = new AlertManager(this);
	@Getter private final DayChanger DayChg = new DayChanger(this);
	@Getter private final PlayerManager PlayerM = new PlayerManager(this);
	@Getter private final AfkManager AfkM = new AfkManager(this);
	private final CommandManager CommandM = new CommandManager(this);
	@Getter private final Replacer replacer = new Replacer(this);
	@Getter private final MessageManager MessageM = new MessageManager(this);
	@Getter private final ConnectionManager ConnectionM = new ConnectionManager(this);
	@Getter private final Commands Cmds = new Commands(this);
	@Getter private final SleepManager SleepM = new SleepManager(this);


	@Override
	public void onEnable() {
		// Only the first world with NORMAL environment is kept; if there is none, world stays
		// null.
		for (World w : this.getServer().getWorlds()) {
			if (w.getEnvironment().equals(World.Environment.NORMAL)) {
				world = w;
				break;
			}
		}
		File config = new File(getDataFolder() + File.separator + "config.yml");
		// saveResource with false never overwrites, so this check mainly keeps the console message
		// to the first start without a config file.
		if(!config.exists()) {
			this.getServer().getConsoleSender().sendMessage("[AdvancedSleep] " + ChatColor.RED + "Creating new config...");
			saveResource("config.yml", false);
		}

		Bukkit.getPluginManager().registerEvents(SleepM,this);

		// Manager switches are read only here, so a later ASreload does not register or unregister
		// these listeners.
		if (getConfig().getBoolean("config-Manager-Connection")) {
			Bukkit.getPluginManager().registerEvents(ConnectionM,this);
		}
		Bukkit.getPluginManager().registerEvents(new Handler(this),this);

		// The three AFK commands get an executor only when the AFK manager is enabled, while
		// ASreload is always bound.
		if(getConfig().getBoolean("config-Manager-Afk")) {
			Bukkit.getPluginManager().registerEvents(AfkM,this);
			this.getCommand("Afk").setExecutor(CommandM);
			this.getCommand("isAfk").setExecutor(CommandM);
			this.getCommand("ListAfk").setExecutor(CommandM);
		}
		this.getCommand("ASreload").setExecutor(CommandM);
		// Player setup runs last, after every listener is registered.
		PlayerM.setup();
	}

}
