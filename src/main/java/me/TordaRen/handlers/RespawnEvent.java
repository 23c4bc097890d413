/*
 * On every respawn strips all active potion effects, then sends the player to the stored setspawn
 * location, falling back to their current world's spawn when building that location throws.
 */
package me.TordaRen.handlers;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;

public class RespawnEvent implements Listener {
	SettingsManager settings = SettingsManager.getInstance();

	private Main plugin;

	public RespawnEvent(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRespawnEvent(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		// Effects are removed by type, one call per active effect, so none from the previous life
		// carries over.
		for (PotionEffect effect : player.getActivePotionEffects()) {
			player.removePotionEffect(effect.getType());
		}
		try {
			World w = Bukkit.getServer().getWorld(settings.getData().getString("setspawn.world"));
			double x = settings.getData().getDouble("setspawn.x");
			double y = settings.getData().getDouble("setspawn.y");
			double z = settings.getData().getDouble("setspawn.z");
			// The stored ints are reinterpreted as float bit patterns, the same decoding the join
			// handler uses.
			float yaw = Float.intBitsToFloat(settings.getData().getInt("setspawn.yaw"));
			float pitch = Float.intBitsToFloat(settings.getData().getInt("setspawn.pitch"));
			Location spawn = new Location(w, x, y, z, yaw, pitch);
			event.setRespawnLocation(spawn);
		} catch (Exception e) {
			// The fallback uses the world the player is in at respawn time, so a failed lookup
			// still yields a respawn location.
			Location loc = player.getWorld().getSpawnLocation();
			event.setRespawnLocation(loc);
		}
	}

}
