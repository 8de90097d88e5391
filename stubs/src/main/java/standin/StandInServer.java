// Stand-in of the Minecraft server for AdvancedSleep: its console. Loads the plug-in found on the
// class path and turns console lines into players, events, commands and ticks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private final PrintStream out;
    private final Server server;
    private final World world;
    private final List<Player> online;

    /** Enables the plug-in with its data folder in folder/plugins. */
    public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        server = new Server(out);
        world = server.getWorlds().get(1);
        online = server.getOnlinePlayers();
        JavaPlugin.load(server, new File(folder, "plugins")).onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer host = new StandInServer(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                host.line(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join":
                Player joining = new Player(words[1], out);
                online.add(joining);
                world.getPlayers().add(joining);
                call(new PlayerJoinEvent(joining));
                break;
            case "quit":
                call(new PlayerQuitEvent(player(words[1])));
                world.getPlayers().remove(player(words[1]));
                online.remove(player(words[1]));
                break;
            case "op":
                player(words[1]).setOp(true);
                break;
            case "perm":
                player(words[1]).addPermission(words[2]);
                break;
            case "sleep":
                call(new PlayerBedEnterEvent(player(words[1])));
                player(words[1]).setSleeping(true);
                break;
            case "wake":
                player(words[1]).setSleeping(false);
                call(new PlayerBedLeaveEvent(player(words[1])));
                break;
            case "move":
                Location to = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                call(new PlayerMoveEvent(player(words[1]), player(words[1]).getLocation(), to));
                player(words[1]).setLocation(to);
                break;
            case "as":
                String text = line.trim().split("\\s+", 3)[2];
                if (text.startsWith("/")) {
                    // A player command goes straight to dispatch here, with no
                    // PlayerCommandPreprocessEvent first. The Bukkit server fires that event
                    // beforehand and lets plug-ins cancel or rewrite the command.
                    server.dispatch(player(words[1]), text.substring(1));
                } else {
                    // This stub calls the chat event on the calling thread, and the next line
                    // broadcasts the text even if a listener cancels the event. Bukkit usually
                    // fires player chat off the main thread, sends nothing for a cancelled chat,
                    // and uses the event's recipients and format.
                    call(new AsyncPlayerChatEvent(player(words[1])));
                    online.forEach(p -> p.sendMessage("<" + words[1] + "> " + text));
                }
                break;
            case "time":
                if (words.length > 1) {
                    world.setTime(Long.parseLong(words[1]));
                } else {
                    out.println("time " + world.getTime() + ", weather " + (world.isThundering() ? "thunder" : world.hasStorm() ? "rain" : "clear"));
                }
                break;
            case "weather":
                world.setStorm(!words[1].equals("clear"));
                world.setThundering(words[1].equals("thunder"));
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    world.setTime(world.getTime() + 1);
                    server.getScheduler().tick();
                }
                break;
            default:
                if (words[0].startsWith("/")) {
                    server.dispatch(server.getConsoleSender(), line.trim().substring(1));
                } else if (!words[0].isEmpty()) {
                    out.println("Unknown line: " + line);
                }
        }
    }

    private Player player(String name) {
        return online.stream().filter(p -> p.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    private void call(PlayerEvent event) {
        server.getPluginManager().callEvent(event);
    }
}
