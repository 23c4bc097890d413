/*
 * Handles the warps, setwarp, delwarp and warp commands, with a warm-up for warp. Warps live in
 * the shared settings data under warps.<lower-cased name> and are saved after each change. Yaw and
 * pitch are stored as the int bits of their floats. A warp is immediate when no other player in
 * the same world is within the configured radius, or for holders of kits.warp.instant or kits.*.
 * Otherwise a delayed task is scheduled and the player is tracked in two collections. onMovement
 * clears both and cancels the task once that player changes block.
 */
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
	/**
	 * teleporting and warping are kept in step: a player in the list has a pending task in the map
	 * under his name, and both entries are cleared when the task runs or is cancelled.
	 */
	private final ArrayList<Player> teleporting = new ArrayList<Player>();
	private final Map<String, BukkitTask> warping = new ConcurrentHashMap<String, BukkitTask>();

	@EventHandler
	public void onMovement(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		BukkitTask task = warping.get(player.getName());
		if (task != null && teleporting.contains(player)) {
			// Compares block coordinates only, so turning the head or moving inside the same block
			// does not cancel; e.g. x going from 1.0 to 1.5 stays in block 1.
			if (event.getFrom().getBlockX() != event.getTo().getBlockX() || event.getFrom().getBlockY() != event.getTo().getBlockY() || event.getFrom().getBlockZ() != event.getTo().getBlockZ()) {
				task.cancel();
				warping.remove(player.getName());
				teleporting.remove(player);
				tell(player, "teleportation-cancelled", "");
			}
		}
	}

	private boolean tell(Player player, String message, String name) {
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages." + message).replace("{0}", name)));
		return true;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command is for players only");
			return true;
		}
		final Player player = (Player) sender;
		String command = cmd.getName().toLowerCase();
		String name = args.length > 0 ? args[0].toLowerCase() : "";
		String path = "warps." + name;
		boolean admin = command.equals("setwarp") || command.equals("delwarp");
		// setwarp and delwarp need kits.<command> or kits.*; warp and warps accept kits.warp,
		// kits.* or kits.player.
		if (!player.hasPermission(admin ? "kits." + command : "kits.warp") && !player.hasPermission("kits.*") && (admin || !player.hasPermission("kits.player"))) {
			return tell(player, "no-permission", name);
		}
		// Listing is handled before the name check, so /warps needs no argument.
		if (command.equals("warps")) {
			ConfigurationSection section = settings.getData().getConfigurationSection("warps");
			// getKeys(false) gives only the top-level warp names, joined with commas; with no
			// warps section the list is empty.
			return tell(player, "warps-list", section == null ? "" : String.join(", ", section.getKeys(false)));
		}
		if (name.isEmpty()) {
			return tell(player, "missing-warp-name", name);
		}
		if (command.equals("setwarp")) {
			Location loc = player.getLocation();
			settings.getData().set(path + ".world", loc.getWorld().getName());
			settings.getData().set(path + ".x", loc.getX());
			settings.getData().set(path + ".y", loc.getY());
			settings.getData().set(path + ".z", loc.getZ());
			// Stored as int bits and restored with intBitsToFloat below, so the facing angle comes
			// back bit for bit.
			settings.getData().set(path + ".yaw", Float.floatToIntBits(loc.getYaw()));
			settings.getData().set(path + ".pitch", Float.floatToIntBits(loc.getPitch()));
			settings.saveData();
			return tell(player, "warp-set", name);
		}
		// Both delwarp and warp need an existing section, so this one check serves both commands.
		if (settings.getData().getConfigurationSection(path) == null) {
			return tell(player, "warp-not-found", name);
		}
		if (command.equals("delwarp")) {
			settings.getData().set(path, null);
			settings.saveData();
			return tell(player, "warp-deleted", name);
		}
		// Refusing here keeps a player from having two scheduled tasks, of which the map could
		// hold only one.
		if (teleporting.contains(player)) {
			return tell(player, "already-warping", name);
		}
		World w = Bukkit.getServer().getWorld(settings.getData().getString(path + ".world"));
		double x = settings.getData().getDouble(path + ".x");
		double y = settings.getData().getDouble(path + ".y");
		double z = settings.getData().getDouble(path + ".z");
		float yaw = Float.intBitsToFloat(settings.getData().getInt(path + ".yaw"));
		float pitch = Float.intBitsToFloat(settings.getData().getInt(path + ".pitch"));
		final Location warp = new Location(w, x, y, z, yaw, pitch);

		double radius = plugin.getConfig().getDouble("config.distance-to-instant-teleport");
		boolean instant = true;
		if (!player.hasPermission("kits.warp.instant") && !player.hasPermission("kits.*")) {
			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
				// The same-world test comes first because Location.distance throws for locations
				// in different worlds; the player himself is skipped by name.
				if (!p.getName().equals(player.getName()) && p.getWorld() == player.getWorld() && player.getLocation().distance(p.getLocation()) <= radius) {
					instant = false;
					break;
				}
			}
		}
		if (instant) {
			player.teleport(warp);
			return true;
		}
		tell(player, "someone-nearby", name);
		teleporting.add(player);
		warping.put(player.getName(), Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				warping.remove(player.getName());
				// Teleports only if the player is still listed, so a warp already cancelled by
				// movement never fires.
				if (teleporting.remove(player)) {
					player.teleport(warp);
				}
			}
		}, plugin.getConfig().getLong("config.time-to-warp") * 20));
		return true;
	}
}
