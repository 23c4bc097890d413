/*
 * Gives the Launcher kit and, as an event listener, launches the players its users hit. onLauncher
 * removes potion effects and replaces the player's inventory with an iron sword and chainmail
 * armour. It then restores health to 20 and puts soup in the empty slots of the inventory it is
 * given. onHit reads the attacker's last kit from the shared SettingsManager data to decide
 * whether the victim is thrown upward.
 */
package me.TordaRen.Kits;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Launcher implements Listener {
	/**
	 * Singleton store whose data holds players.<lower-cased name>.lastkit; it is read on every hit
	 * between two players.
	 */
	SettingsManager settings = SettingsManager.getInstance();

	public Main plugin;

	public Launcher(Main plugin) {
		this.plugin = plugin;
	}

	public void onLauncher(Player player, Inventory inventory) {
		for (PotionEffect effect : player.getActivePotionEffects())
			player.removePotionEffect(effect.getType());
		player.getInventory().clear();
		player.getInventory().setItem(0, new ItemStack(Material.IRON_SWORD, 1));
		player.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		player.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		player.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		player.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
		player.setHealth(20.0);
		// Each empty slot found triggers one addItem of a single soup, so the inventory passed in,
		// not necessarily the player's own, ends with soup in its empty slots.
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) == null) {
				inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
			}
		}
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
			Player player = (Player) event.getDamager();
			// Only an attacker whose stored last kit is exactly "Launcher" launches; the name is
			// lower-cased to build the key, so lookups ignore the name's case.
			if (settings.getData().getString("players." + player.getName().toLowerCase()) != null && settings.getData().getString("players." + player.getName().toLowerCase() + ".lastkit").equals("Launcher")) {
				// Replaces the victim's whole velocity with (0, 2, 0); the event is not cancelled,
				// so the damage still applies and the attacker's own velocity is untouched.
				event.getEntity().setVelocity(new Vector(0, 2, 0));
			}
		}
	}
}
