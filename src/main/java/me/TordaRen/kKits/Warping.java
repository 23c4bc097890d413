package me.TordaRen.kKits;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitTask;

public class Warping implements CommandExecutor, Listener {
	SettingsManager settings = SettingsManager.getInstance();

	public Main plugin;
	public Warping(Main plugin) {
		this.plugin = plugin;
	}
	private final ArrayList<Player> teleporting = new ArrayList<Player>();
	private final Map<String, BukkitTask> warping = new ConcurrentHashMap<String, BukkitTask>();

	@EventHandler
	public void onMoveMent(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		BukkitTask task = warping.get(player.getName());
		if (task != null && teleporting.contains(player)) {
			if (event.getFrom().getBlockX() != event.getTo().getBlockX() || event.getFrom().getBlockY() != event.getTo().getBlockY() || event.getFrom().getBlockZ() != event.getTo().getBlockZ()) {
				task.cancel();
				warping.remove(player.getName());
				teleporting.remove(player);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.teleportation-cancelled")));
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command is for players only");
			return true;
		}
		final Player player = (Player) sender;
		String name = args.length > 0 ? args[0].toLowerCase() : null;

		if (cmd.getName().equalsIgnoreCase("warps")) {
			if (!player.hasPermission("kits.warp") && !player.hasPermission("kits.player") && !player.hasPermission("kits.*")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
				return true;
			}
			ConfigurationSection section = settings.getData().getConfigurationSection("warps");
			String list = section == null ? "" : String.join(", ", section.getKeys(false));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.warps-list").replace("{0}", list)));
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("setwarp")) {
			if (!player.hasPermission("kits.setwarp") && !player.hasPermission("kits.*")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
				return true;
			}
			if (name == null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.missing-warp-name")));
				return true;
			}
			Location loc = player.getLocation();
			settings.getData().set("warps." + name + ".world", loc.getWorld().getName());
			settings.getData().set("warps." + name + ".x", loc.getX());
			settings.getData().set("warps." + name + ".y", loc.getY());
			settings.getData().set("warps." + name + ".z", loc.getZ());
			settings.getData().set("warps." + name + ".yaw", Float.floatToIntBits(loc.getYaw()));
			settings.getData().set("warps." + name + ".pitch", Float.floatToIntBits(loc.getPitch()));
			settings.saveData();
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.warp-set").replace("{0}", name)));
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("delwarp")) {
			if (!player.hasPermission("kits.delwarp") && !player.hasPermission("kits.*")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
				return true;
			}
			if (name == null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.missing-warp-name")));
				return true;
			}
			if (settings.getData().getConfigurationSection("warps." + name) == null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.warp-not-found").replace("{0}", name)));
				return true;
			}
			settings.getData().set("warps." + name, null);
			settings.saveData();
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.warp-deleted").replace("{0}", name)));
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("warp")) {
			if (!player.hasPermission("kits.warp") && !player.hasPermission("kits.player") && !player.hasPermission("kits.*")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
				return true;
			}
			if (name == null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.missing-warp-name")));
				return true;
			}
			if (settings.getData().getConfigurationSection("warps." + name) == null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.warp-not-found").replace("{0}", name)));
				return true;
			}
			if (teleporting.contains(player)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.already-warping")));
				return true;
			}
			World w = Bukkit.getServer().getWorld(settings.getData().getString("warps." + name + ".world"));
			double x = settings.getData().getDouble("warps." + name + ".x");
			double y = settings.getData().getDouble("warps." + name + ".y");
			double z = settings.getData().getDouble("warps." + name + ".z");
			float yaw = Float.intBitsToFloat(settings.getData().getInt("warps." + name + ".yaw"));
			float pitch = Float.intBitsToFloat(settings.getData().getInt("warps." + name + ".pitch"));
			final Location warp = new Location(w, x, y, z, yaw, pitch);

			double radius = plugin.getConfig().getDouble("config.distance-to-instant-teleport");
			boolean instant = true;
			if (!player.hasPermission("kits.warp.instant") && !player.hasPermission("kits.*")) {
				for (Player p : Bukkit.getServer().getOnlinePlayers()) {
					if (!p.getName().equals(player.getName()) && player.getLocation().distance(p.getLocation()) <= radius) {
						instant = false;
						break;
					}
				}
			}
			if (instant) {
				player.teleport(warp);
				return true;
			}
			long l = plugin.getConfig().getLong("config.time-to-warp") * 20;
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.someone-nearby")));
			teleporting.add(player);
			warping.put(player.getName(), Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				@Override
				public void run() {
					warping.remove(player.getName());
					if (teleporting.remove(player)) {
						player.teleport(warp);
					}
				}
			}, l));
		}
		return true;
	}
}
