/*
 * When a player dies, removes their name from Kits.cantkit and schedules a respawn one tick later.
 */
package me.TordaRen.other;

import me.TordaRen.kKits.Kits;
import me.TordaRen.kKits.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class NoDeathScreen implements Listener {

	public Main plugin;

	public NoDeathScreen(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		final Player player = event.getEntity();
		Kits.cantkit.remove(player.getName());
		// The scheduler defers the respawn by one tick, so it runs after this death event has
		// finished.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				player.spigot().respawn();
			}
		}, 1L);
	}
}
