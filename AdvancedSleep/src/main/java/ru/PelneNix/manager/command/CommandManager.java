/*
 * Single executor for every plugin command. ASreload is served whatever the config says, while the
 * other commands run only when config-Manager-Command is true and are dispatched by name to
 * Commands after argument-count checks.
 */
package ru.PelneNix.manager.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ru.PelneNix.AdvancedSleep;

public class CommandManager implements CommandExecutor {
	private AdvancedSleep plugin;


	public CommandManager(AdvancedSleep Plugin) {
		this.plugin = Plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equals("ASreload") ) {
			// Reload is guarded by the advancedsleep.afk.asreload node.
			if (sender.hasPermission("advancedsleep.afk.asreload"))
				plugin.getCmds().commandRld(sender);
			else plugin.getMessageM().noPermissionsMessage(sender);
			return true;
		} else if(plugin.getConfig().getBoolean("config-Manager-Command")) {
			switch (cmd.getName()) {
				case "Afk": {
					// With one argument and setafk the named player is toggled, and with none and
					// afk the sender is toggled; more than one with setafk gets a usage message,
					// and any other case, such as two arguments without setafk, gets the
					// no-permission message.
					if (args.length == 1 && sender.hasPermission("advancedsleep.afk.setafk")) {
						plugin.getCmds().commandSetAfk(sender, args[0]);
					} else if (args.length == 0 && sender.hasPermission("advancedsleep.afk.afk")) {
						plugin.getCmds().commandAfk(sender);
					} else if (args.length > 1 && sender.hasPermission("advancedsleep.afk.setafk")) {
						plugin.getMessageM().BadCommandMessage(sender);
					} else plugin.getMessageM().noPermissionsMessage(sender);
					return true;
				}
				case "isAfk":
					// isAfk needs exactly one name; its permission is checked inside Commands.
					if(args.length == 1) {
						plugin.getCmds().commandIsAfk(sender,args[0]);
					} else plugin.getMessageM().BadCommandMessage(sender);
					return true;
				case "ListAfk": {
					plugin.getCmds().commandListAfk(sender);
					return true;
				}
			}
		} else {
			plugin.getMessageM().CommandDisabledMessage(sender);
			// Returning false makes Bukkit also show the command's usage text.
			return false;
		}

		// Reached only when the command name matches no case.
		return false;
	}

}
