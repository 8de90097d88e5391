// Stand-in of the Minecraft server (Bukkit API) for AdvancedSleep: only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
    /**
     * This stub has only NORMAL and NETHER, while Bukkit's World.Environment also has THE_END and
     * CUSTOM.
     */
    public enum Environment { NORMAL, NETHER }

    private final Environment environment;
    private final List<Player> players = new ArrayList<>();
    private long time;
    private boolean storm;
    private boolean thundering;

    public World(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public List<Player> getPlayers() {
        return players;
    }

    /** The time of day, 0 to 23999. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = Math.floorMod(time, 24000L);
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
}
