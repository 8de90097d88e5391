/*
 * Skips the night once the sleeper count reaches Need: it sets the configured daytime, clears
 * thunder and storm, and alerts. The counts are then reset for the next night, with Sleepers set
 * to zero and Left set back to the full Need.
 */
package ru.PelneNix.util;

import ru.PelneNix.AdvancedSleep;

public class DayChanger {

    private AdvancedSleep plugin;

    public DayChanger(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    public void SkipNight() {
        if (plugin.getPlayerM().getNeed() <= plugin.getPlayerM().getSleepers()) {
            plugin.getWorld().setTime(plugin.getConfig().getInt("config-SetTime-Day"));
            if (plugin.getWorld().isThundering()) plugin.getWorld().setThundering(false);
            if (plugin.getWorld().hasStorm()) plugin.getWorld().setStorm(false);
            plugin.getPlayerM().setSleepersZero();
            plugin.getPlayerM().setLeftAsNeed();
            plugin.getAlertM().NewDayAlert();
        }
    }
}
