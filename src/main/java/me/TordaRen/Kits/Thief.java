/*
 * Gives the Thief kit and lets its users take the item another player holds. onThief equips a
 * stone sword, a blaze rod in slot 1 and leather armour. onSteal runs when a player right-clicks
 * an entity: if that player's stored last kit is "Thief" and they hold a blaze rod, it moves the
 * clicked player's held stack into the thief's inventory. The Cooldowns helper, under the key
 * "thief", limits how often this works, with a length read from config. Every message comes from a
 * config template with {0} replaced by the other player's name.
 */
package me.TordaRen.Kits;

import me.TordaRen.kKits.Cooldowns;
import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Thief implements Listener {
	SettingsManager settings = SettingsManager.getInstance();

	public Main plugin;

	public Thief(Main plugin) {
		this.plugin = plugin;
	}

	public void onThief(Player player, Inventory inventory) {
		for (PotionEffect effect : player.getActivePotionEffects())
			player.removePotionEffect(effect.getType());
		player.getInventory().clear();
		player.getInventory().setItem(0, new ItemStack(Material.STONE_SWORD, 1));
		player.getInventory().setItem(1, new ItemStack(Material.BLAZE_ROD, 1));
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
	public void onSteal(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		if (settings.getData().getString("players." + player.getName().toLowerCase()) != null && settings.getData().getString("players." + player.getName().toLowerCase() + ".lastkit").equals("Thief")) {
			if (player.getItemInHand().getType().equals(Material.BLAZE_ROD) && event.getRightClicked() instanceof Player) {
				Player target = (Player) event.getRightClicked();
				ItemStack stolen = target.getItemInHand();
				// Returning here, before tryCooldown is called, means clicking an empty-handed
				// player neither steals nor reaches the cooldown.
				if (stolen.getType().equals(Material.AIR)) {
					return;
				}
				// The config value is multiplied by 1000 here and the remaining time is divided by
				// 1000 for the message, so the setting is in seconds; e.g. 10 passes 10000.
				if (Cooldowns.tryCooldown(player, "thief", plugin.getConfig().getInt("kits.thief.thief-cooldown") * 1000)) {
					// The target's hand is emptied first; the same stack object is then handed to
					// the thief.
					target.getInventory().setItemInHand(null);
					// addItem returns the stacks that did not fit; each is dropped at the thief's
					// feet, so a full inventory still gets the stolen item nearby.
					for (ItemStack left : player.getInventory().addItem(stolen).values()) {
						player.getWorld().dropItem(player.getLocation(), left);
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.thief-stole").replace("{0}", target.getName())));
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.thief-robbed").replace("{0}", player.getName())));
				} else
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.thief-cooldown").replace("{0}", Long.toString(Cooldowns.getCooldown(player, "thief") / 1000L))));
			}
		}
	}
}
