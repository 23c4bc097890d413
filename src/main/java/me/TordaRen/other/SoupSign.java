/*
 * Two listeners drive soup signs. Writing [Soup] on a sign's first line, with kits.soupsign or
 * kits.*, swaps that line for the configured title. Right-clicking any sign whose first line
 * equals that title opens a 36-slot inventory filled with mushroom soup.
 */
package me.TordaRen.other;

import me.TordaRen.kKits.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SoupSign implements Listener {

	public Main plugin;

	public SoupSign(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onSignCreate(SignChangeEvent event) {
		// The check ignores case, so [soup] also works. Without permission the line stays as
		// typed.
		if (event.getLine(0).equalsIgnoreCase("[Soup]") && (event.getPlayer().hasPermission("kits.soupsign") || event.getPlayer().hasPermission("kits.*"))) {
			event.setLine(0, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.soup-sign-title")));
		}
	}

	@EventHandler
	public void onSignClick(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		Block block = event.getClickedBlock();
		if (block.getType() != Material.WALL_SIGN && block.getType() != Material.SIGN_POST) {
			return;
		}
		Sign sign = (Sign) block.getState();
		// The line is matched against the title as translated now, so signs made before the title
		// changed in config no longer open the inventory.
		if (sign.getLine(0).equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.soup-sign-title")))) {
			Inventory inv = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.soup-sign-gui-name")));
			for (int i = 0; i < 36; i++) {
				inv.setItem(i, new ItemStack(Material.MUSHROOM_SOUP));
			}
			event.getPlayer().openInventory(inv);
		}
	}
}
