/*
 * Carries out the command actions: reload, toggling one's own or another player's AFK state,
 * checking a player, and listing AFK players. Every action other than reload first checks its own
 * Command-*-enabled flag, sends the disabled message when it is off, and returns true. States
 * change through AfkManager and are read through PlayerManager, and after a change a differing
 * lastNeed and need decides whether a need alert is sent.
 */
package ru.PelneNix.manager.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.PelneNix.AdvancedSleep;

public class Commands {
	private AdvancedSleep plugin;

	public Commands(AdvancedSleep Plugin) {
		this.plugin = Plugin;
	}

	public boolean commandAfk(CommandSender sender) {
		// A console sender fails the Player check and receives the disabled message.
		if(plugin.getConfig().getBoolean("Command-Afk-enabled") && sender instanceof Player) {
			Player player = (Player) sender;
			// Plain AFK is tested before deep AFK, so a player is taken out of whichever state
			// matches first.
			if(plugin.getPlayerM().isAfk(player)) {
				plugin.getAfkM().ChangeToNoAfk(player);
				plugin.getAlertM().LeaveAfkAlert(player);
				return true;
			} else if(plugin.getPlayerM().isDeepAfk(player)) {
				plugin.getAfkM().ChangeToNoDeepAfk(player);
				plugin.getAlertM().LeaveDeepAfkAlert(player);
				return true;
			} else if(plugin.getPlayerM().isAfk(player) && plugin.getPlayerM().isDeepAfk(player)) {
				if (plugin.getPlayerM().getLastNeed() != plugin.getPlayerM().getNeed()) {
					plugin.getAlertM().AfkLessNeedAlert();
					if(!plugin.getConfig().getBoolean("config-Afk-DeepAfk"))
						plugin.getSleepM().Skip();
				}
				return true;
			} else {
				// A player in neither state becomes AFK; the need alert goes out only when
				// lastNeed differs from need and deep AFK is off.
				plugin.getAfkM().ChangeToAfk(player);
				plugin.getAlertM().EnterAfkAlert(player);
				if (plugin.getPlayerM().getLastNeed() != plugin.getPlayerM().getNeed()
						&& !plugin.getConfig().getBoolean("config-Afk-DeepAfk"))
					plugin.getAlertM().AfkLessNeedAlert();
				return true;
			}
		} else {
			plugin.getMessageM().CommandDisabledMessage(sender);
			return true;
		}
	}

	public boolean commandRld(CommandSender sender) {
		// Only the config values are reread; listeners chosen in onEnable stay as they were.
		plugin.reloadConfig();
		sender.sendMessage(ChatColor.DARK_GREEN + "Plugin reloaded successfully!");
		return true;
	}

	public boolean commandSetAfk(CommandSender sender, String Username) {
		if(plugin.getConfig().getBoolean("Command-SetAfk-enabled")) {
			// Name matching is exact and case-sensitive against online players; no match falls
			// through to the no-player message.
			for(Player player : plugin.getServer().getOnlinePlayers()) {
				if(Username.equals(player.getName())) {
					if(plugin.getPlayerM().isAfk(player)) {
						plugin.getAfkM().ChangeToNoAfk(player);
						plugin.getAlertM().DisableAfkModAlert(player,sender);
						if (plugin.getPlayerM().getLastNeed() != plugin.getPlayerM().getNeed()) {
							plugin.getAlertM().AfkMoreNeedAlert();
						}
						return true;
					} else if(plugin.getPlayerM().isDeepAfk(player)) {
						plugin.getAfkM().ChangeToNoDeepAfk(player);
						plugin.getAlertM().DisableAfkModAlert(player,sender);
						if (plugin.getPlayerM().getLastNeed() != plugin.getPlayerM().getNeed()) {
							plugin.getAlertM().AfkMoreNeedAlert();
						}
						return true;
					} else  {
						plugin.getAfkM().ChangeToAfk(player);
						plugin.getAlertM().EnableAfkModAlert(player,sender);
						if(plugin.getPlayerM().getLastNeed() != plugin.getPlayerM().getNeed()) {
							plugin.getAlertM().AfkLessNeedAlert();
						}
						// A night skip is scheduled only after someone is made AFK and only while
						// config-Afk-DeepAfk is false.
						if(!plugin.getConfig().getBoolean("config-Afk-DeepAfk")) plugin.getSleepM().Skip();
						return true;
					}
				}
			}
			plugin.getMessageM().NoPlayerMessage(sender);
			return true;
		} else {
			plugin.getMessageM().CommandDisabledMessage(sender);
			return true;
		}
	}

	public boolean commandListAfk(CommandSender sender) {
		if(plugin.getConfig().getBoolean("Command-ListAfk-enabled")) {
			// The permission check for listing sits here rather than in CommandManager.
			if(sender.hasPermission("advancedsleep.afk.listafk")) {
				plugin.getMessageM().ListAfkMessage(sender);
				return true;
			} else {
				plugin.getMessageM().noPermissionsMessage(sender);
				return true;
			}
		} else {
			plugin.getMessageM().CommandDisabledMessage(sender);
			return true;
		}
	}

	public boolean commandIsAfk(CommandSender sender, String Username){
		if(plugin.getConfig().getBoolean("Command-IsAfk-enabled")) {
			if(sender.hasPermission("advancedsleep.afk.isafk")) {
				for (Player p : plugin.getServer().getOnlinePlayers()) {
					if (p.getName().equals(Username)) {
						// Either AFK state counts as AFK for this check.
						if (plugin.getPlayerM().isAfk(p) || plugin.getPlayerM().isDeepAfk(p))
							plugin.getMessageM().isAfkMessage(sender, p);
						else plugin.getMessageM().noAfkMessage(sender, p);
						return true;
					}
				}
				plugin.getMessageM().NoPlayerMessage(sender);
				return true;
			}
			// Reached only when the sender lacks the isafk permission.
			plugin.getMessageM().noPermissionsMessage(sender);
			return true;
		} else {
			plugin.getMessageM().CommandDisabledMessage(sender);
			return true;
		}
	}
}
