/*
 * Tracks players entering and leaving beds, updates the PlayerManager counters and sends alerts.
 * On bed entry it schedules a delayed check that skips the night once the sleeper count equals the
 * needed count.
 */
package ru.PelneNix.manager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.scheduler.BukkitScheduler;

import ru.PelneNix.AdvancedSleep;

public class SleepManager implements Listener {
	private AdvancedSleep plugin;

	public SleepManager(AdvancedSleep Plugin) {
		this.plugin = Plugin;
	}

	public void Skip() {
		BukkitScheduler scheduler = plugin.getServer().getScheduler();
		// Runs on the main thread 10 ticks later, so the counters are read after the current event
		// has finished.
		scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				// Skips only with at least one sleeper, sleepers equal to need, and either thunder
				// or a time window; with config-SetTime-Day 24000 the window is 12516 to 23900.
				if (plugin.getPlayerM().getNeed() == plugin.getPlayerM().getSleepers() && ((plugin.getWorld().getTime() + 100L <= plugin.getConfig().getInt("config-SetTime-Day")
						&& plugin.getWorld().getTime() >= 12516L) || plugin.getWorld().isThundering())
						&& plugin.getPlayerM().getSleepers() != 0)
					plugin.getDayChg().SkipNight();
			}
		}, 10L);
	}

	@EventHandler
	public void onWentToSleep(PlayerBedEnterEvent e) {
		Player p = e.getPlayer();

		// Need and left are recomputed before the sleeper count is incremented.
		plugin.getPlayerM().setNeedFunc();
		plugin.getPlayerM().setLeftFunc();
		plugin.getPlayerM().setSleepersPlusFunc();

		plugin.getAlertM().EnterBedAlert(p);
		Skip();
	}

	@EventHandler
	public void onLeaveBed(PlayerBedLeaveEvent e) {
		plugin.getPlayerM().setSleepersMinusFunc();
		// The leave alert is sent only when world time is at least 100 ticks.
		if (plugin.getWorld().getTime() >= 100L)
			plugin.getAlertM().LeaveBedAlert(e.getPlayer());
	}

}
