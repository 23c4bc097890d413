/*
 * Sends each line of the messages.help list to any sender, console included, with & colour codes
 * translated.
 */
package me.TordaRen.Commands;

import me.TordaRen.kKits.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandExecutor {

	public Main plugin;

	public HelpCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// A missing or non-list key gives an empty list, so nothing is sent.
		for (String line : plugin.getConfig().getStringList("messages.help")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
		}
		return true;
	}
}
