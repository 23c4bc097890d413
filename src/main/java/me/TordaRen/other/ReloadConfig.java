/*
 * Command that reloads the plugin's config from disk for senders holding kits.reload or kits.*,
 * then confirms. Other senders get the no-permission message.
 */
package me.TordaRen.other;

import me.TordaRen.kKits.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadConfig implements CommandExecutor {

	public Main plugin;

	public ReloadConfig(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!sender.hasPermission("kits.reload") && !sender.hasPermission("kits.*")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
			return true;
		}
		plugin.reloadConfig();
		// The confirmation is read after the reload, so it comes from the new file.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.config-reloaded")));
		return true;
	}
}
