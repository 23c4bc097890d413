/*
 * Equips the PVP kit. kitPVP clears the player's potion effects and inventory, puts a diamond
 * sword in slot 0, adds iron armour and sets health to 20. It then gives one mushroom soup for
 * each empty slot of the given inventory. The class handles no events itself.
 */
package me.TordaRen.Kits;

import me.TordaRen.kKits.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class PVPKit {

	public Main plugin;

	public PVPKit(Main plugin) {
		this.plugin = plugin;
	}

	public void kitPVP(Player player, Inventory inventory) {
		for (PotionEffect effect : player.getActivePotionEffects())
			player.removePotionEffect(effect.getType());
		player.getInventory().clear();
		player.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD, 1));
		player.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		player.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
		player.setHealth(20.0);
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) == null) {
				inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
			}
		}
	}
}
