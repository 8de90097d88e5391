/*
 * Holds the player counts that decide how many sleepers a night skip needs. Each set method
 * recounts from the world's players, the server's online players or the AFK manager's lists.
 * setNeedFunc refreshes the in-world and AFK counts itself before deriving Need. Left depends on
 * Need and Sleepers, so it must be computed after both. Replacer and DayChanger read these fields,
 * so they only see values as fresh as the last set call.
 */
package ru.PelneNix.manager.player;

import org.bukkit.entity.Player;

import ru.PelneNix.AdvancedSleep;

public class PlayerManager {

    private AdvancedSleep plugin;

    public PlayerManager(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    private int Need = 0;
    /**
     * Need as it was before the last setNeedFunc call; AfterTimer compares it with Need to see
     * whether a quit changed the requirement.
     */
    private int LastNeed = 0;
    private int Afk = 0;
    private int DeepAfk = 0;
    private int Left = 0;
    private int inWorld = 0;
    private int Sleepers = 0;
    private int Online = 0;
    private int inWorldAfk = 0;
    private int inWorldDeepAfk = 0;

    public int getinWorldAfk() {
        return inWorldAfk;
    }

    public int getinWorldDeepAfk() {
        return inWorldDeepAfk;
    }

    public int getSleepers() {
        return Sleepers;
    }

    public int getOnline() {
        return Online;
    }

    public int getInWorld() {
        return inWorld;
    }

    public int getNeed() {
        return Need;
    }

    public int getAfk() {
        return Afk;
    }

    public int getDeepAfk() {
        return DeepAfk;
    }

    public int getLeft() {
        return Left;
    }


    public void setLastNeed(int Count) {
        LastNeed = Count;
    }

    public int getLastNeed() {
        return LastNeed;
    }

    public void setAfkFunc() {
        Afk = plugin.getAfkM().getAfkList().size();
    }

    public void setDeepAfkFunc() {
        DeepAfk = plugin.getAfkM().getDeepAfkList().size();
    }

    /**
     * The in-world counts include only players in this world who are in the AFK lists. Afk and
     * DeepAfk are the full sizes of those lists.
     */
    public void setAfks() {
        setinWorldAfkFunc();
        setinWorldDeepAfkFunc();
        setAfkFunc();
        setDeepAfkFunc();

    }

    public void setinWorldAfkFunc() {
        int inWorldAfk = 0;
        for (Player player : plugin.getWorld().getPlayers()) {
            if (isAfk(player))
                inWorldAfk++;
        }
        this.inWorldAfk = inWorldAfk;
    }

    public void setinWorldDeepAfkFunc() {
        int inWorldDeepAfk = 0;
        for (Player player : plugin.getWorld().getPlayers()) {
            if (isDeepAfk(player))
                inWorldDeepAfk++;
        }
        this.inWorldDeepAfk = inWorldDeepAfk;
    }

    public void setSleepersPlusFunc() {
        // Starts at 1, so the result is one more than the players currently sleeping in the world.
        int Sleepers = 1;
        for (Player player : plugin.getWorld().getPlayers()) {
            if (player.isSleeping()) {
                Sleepers++;
            }
        }
        this.Sleepers = Sleepers;
    }

    public void setSleepersMinusFunc() {
        int Sleepers = 0;
        for (Player player : plugin.getWorld().getPlayers()) {
            if (player.isSleeping()) {
                Sleepers++;
            }
        }
        this.Sleepers = Sleepers;
    }

    public void setNeedFunc() {
        setInWorldFunc();
        setAfks();
        // The old Need is saved before it is replaced.
        setLastNeed(Need);
        // The +1 is capped at the players counted, so that at 100 percent all of them are enough.
        if (plugin.getConfig().getBoolean("config-Manager-Afk")) {
            if (plugin.getConfig().getBoolean("config-Afk-DeepAfk")) {
                // Worked example with 5 in world, 1 deep AFK and 50 percent: the cap is
                // max(4,1)=4, the ratio is ceil((6-1)*50/100.0)=ceil(2.5)=3, so Need is 3. At 100
                // percent the ratio is 5, so the cap of 4 applies. The percent is multiplied as an
                // int before the division by 100.0, and a percent of 0 gives a Need of 0.
                this.Need = (int) Math.min(Math.max(inWorld - inWorldDeepAfk, 1), Math.ceil(((inWorld + 1) - inWorldDeepAfk) * plugin.getConfig().getInt("config-Percent-Players") / 100.0));
            } else {
                this.Need = (int) Math.min(Math.max(inWorld - inWorldAfk, 1), Math.ceil(((inWorld + 1) - inWorldAfk) * plugin.getConfig().getInt("config-Percent-Players") / 100.0));
            }
        } else {
            // With AFK handling off every player in the world counts; an empty world gives min(1,
            // ceil(percent/100.0)).
            this.Need = (int) Math.min(Math.max(inWorld, 1), Math.ceil((inWorld + 1) * plugin.getConfig().getInt("config-Percent-Players") / 100.0));
        }
    }

    public void setInWorldFunc() {
        this.inWorld = plugin.getWorld().getPlayers().size();
    }

    public void setOnlineFunc() {
        this.Online = plugin.getServer().getOnlinePlayers().size();
    }

    public void setSleepersZero() {
        this.Sleepers = 0;
    }

    public void setLeftAsNeed() {
        Left = Need;
    }

    public void setLeftFunc() {
        // Left goes negative when sleepers outnumber Need. Each call also runs the skip check.
        Left = getNeed() - getSleepers();
        plugin.getSleepM().Skip();
    }

    public boolean isAfk(Player p) {
        // A linear scan with equals, so the cost grows with the size of the AFK list.
        for (Player player : plugin.getAfkM().getAfkList()) {
            if (player.equals(p)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeepAfk(Player p) {
        for (Player player : plugin.getAfkM().getDeepAfkList()) {
            if (player.equals(p)) {
                return true;
            }
        }
        return false;
    }


    /**
     * setNeedFunc recounts the in-world and AFK values again. Setting LastNeed to Need at the end
     * means the first comparison after startup sees no change.
     */
    public void setup() {
        setAfks();
        setInWorldFunc();
        setNeedFunc();
        setOnlineFunc();
        setSleepersMinusFunc();
        setLastNeed(Need);
    }
}
