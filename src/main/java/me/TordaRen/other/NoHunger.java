/*
 * Cancels food level changes while config.disable-hunger is true, reading the flag on each event
 * so a reload takes effect at once.
 */
package me.TordaRen.other;

import me.TordaRen.kKits.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class NoHunger implements Listener {

	public Main plugin;

	public NoHunger(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onHunger(FoodLevelChangeEvent event) {
		if (plugin.getConfig().getBoolean("config.disable-hunger")) {
			event.setCancelled(true);
		}
	}
}
