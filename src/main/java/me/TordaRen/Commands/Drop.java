/*
 * Player-only command that takes every bowl out of the sender's inventory and confirms with a
 * configured message. Console and other non-player senders get a configured refusal instead.
 */
package me.TordaRen.Commands;

import me.TordaRen.kKits.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Drop implements CommandExecutor {

	public Main plugin;

	public Drop(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The cast below needs a Player, so other senders stop here. Returning true keeps Bukkit
		// from printing the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.console-cannot-use-this")));
			return true;
		}
		Player player = (Player) sender;
		player.getInventory().remove(Material.BOWL);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.bowls-removed")));
		return true;
	}
}
