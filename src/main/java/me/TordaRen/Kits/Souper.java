/*
 * Gives the Souper kit and refills its users with soup when they kill. kitSouper equips a stone
 * sword and leather armour after clearing effects and items. onKill, a death listener, finds the
 * killer. If the shared settings record "Souper" as that killer's last kit, it fills every empty
 * slot of the killer's own inventory with soup.
 */
package me.TordaRen.Kits;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Souper implements Listener {
	SettingsManager settings = SettingsManager.getInstance();

	public Main plugin;

	public Souper(Main plugin) {
		this.plugin = plugin;
	}

	public void kitSouper(Player player, Inventory inventory) {
		for (PotionEffect effect : player.getActivePotionEffects())
			player.removePotionEffect(effect.getType());
		player.getInventory().clear();
		player.getInventory().setItem(0, new ItemStack(Material.STONE_SWORD, 1));
		player.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
		player.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
		player.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
		player.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
		player.setHealth(20.0);
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) == null) {
				inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
			}
		}
	}

	@EventHandler
	public void onKill(PlayerDeathEvent event) {
		// getKiller is null for deaths not caused by a player, and the null check ahead of the
		// data lookups keeps those deaths out.
		Player killer = event.getEntity().getKiller();
		if (killer != null && settings.getData().getString("players." + killer.getName().toLowerCase()) != null && settings.getData().getString("players." + killer.getName().toLowerCase() + ".lastkit").equals("Souper")) {
			Inventory inventory = killer.getInventory();
			// Only empty slots get soup; slots holding bowls or other items stay as they are, so a
			// full inventory gains nothing from a kill.
			for (int i = 0; i < inventory.getSize(); i++) {
				if (inventory.getItem(i) == null) {
					inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
				}
			}
		}
	}
}
