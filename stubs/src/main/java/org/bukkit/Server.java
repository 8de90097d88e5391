// Stand-in of the Minecraft server (Bukkit API) for AdvancedSleep: only what the plug-in calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** A nether world listed first, then the NORMAL world "world"; the console has every permission. */
public class Server {
    /**
     * Unlike a real server, whose getWorlds() starts with the main overworld, this stub lists a
     * nether world first.
     */
    private final List<World> worlds = List.of(new World(World.Environment.NETHER), new World(World.Environment.NORMAL));
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console;

    public Server(PrintStream out) {
        console = new CommandSender() {
            public void sendMessage(String message) {
                out.println("[console] " + message);
            }

            public boolean hasPermission(String permission) {
                return true;
            }

            public String getName() {
                return "CONSOLE";
            }
        };
        Bukkit.server = this;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void addCommand(Command command) {
        commands.put(command.getName().toLowerCase(), command);
    }

    /** Runs a typed command line without its slash; names are compared without case. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
