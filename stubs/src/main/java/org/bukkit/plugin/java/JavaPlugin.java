// Stand-in of the Minecraft server (Bukkit API) for AdvancedSleep: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    /**
     * The server's part: reads plugin.yml from the class path, creates its main class, gives it the
     * data folder pluginsFolder/NAME and declares its commands.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(Server server, File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
        commands.forEach((name, entry) -> server.addCommand(new Command(name, entry.get("usage"))));
        return plugin;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    /** The data folder's config.yml, or the bundled one while there is none. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getClassLoader().getResourceAsStream("config.yml")) {
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies a bundled resource into the data folder; an existing file is kept unless replace is true. */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        if (file.exists() && !replace) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
