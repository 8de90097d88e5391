// Stand-in of the Minecraft server (Bukkit API) for AdvancedSleep: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Flat YAML keys; a missing key reads false, 0 or null. */
public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(InputStream in) {
        Map<String, Object> loaded = new Yaml().load(in);
        values = loaded == null ? new HashMap<>() : loaded;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
