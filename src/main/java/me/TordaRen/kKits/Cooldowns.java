/*
 * Keeps per-player, per-key cooldowns as end times in one static map. tryCooldown checks and
 * starts a cooldown in one call, and getCooldown gives the milliseconds left.
 */
package me.TordaRen.kKits;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Cooldowns {
	// "name.key" -> time the cooldown ends
	private static final Map<String, Long> cooldowns = new HashMap<String, Long>();

	public static boolean tryCooldown(Player player, String key, long ms) {
		if (getCooldown(player, key) > 0) {
			return false;
		}
		setCooldown(player, key, ms);
		return true;
	}

	public static void setCooldown(Player player, String key, long ms) {
		cooldowns.put(player.getName() + "." + key, System.currentTimeMillis() + ms);
	}

	public static long getCooldown(Player player, String key) {
		Long end = cooldowns.get(player.getName() + "." + key);
		if (end == null) {
			return 0;
		}
		// Expired entries stay in the map but read as 0 left.
		return Math.max(0, end - System.currentTimeMillis());
	}
}
