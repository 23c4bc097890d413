/*
 * Reports the ticks per second measured by Lag, rounded to one decimal and put in place of {0} in
 * the configured lag message.
 */
package me.TordaRen.Commands;

import me.TordaRen.kKits.Main;
import me.TordaRen.other.Lag;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LagCommand implements CommandExecutor {

	public Main plugin;

	public LagCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Example: 19.87 gives round(198.7) = 199, which becomes 19.9.
		String tps = Double.toString(Math.round(Lag.getTPS() * 10) / 10.0);
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.lag").replace("{0}", tps)));
		return true;
	}
}
