/*
 * Command that has the plugin's getBook() object open its GUI for the sending player. Non-player
 * senders get the configured console message instead.
 */
package me.TordaRen.kKits;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kits implements CommandExecutor {
	/**
	 * Shared static name lists. NoDeathScreen takes a player's name off cantkit when that player
	 * dies.
	 */
	public static ArrayList<String> cantkit = new ArrayList<String>();
	public static ArrayList<String> ninja = new ArrayList<String>();

	public Main plugin;
	public Kits(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.console-cannot-use-this")));
			return true;
		}
		plugin.getBook().openGui((Player) sender);
		return true;
	}
}
