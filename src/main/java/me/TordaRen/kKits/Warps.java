/*
 * Handles the spawn and setspawn commands, with a warmup before teleporting when another player is
 * close by. setspawn stores the sender's location in the settings data; spawn rebuilds that
 * location and either teleports at once or schedules a delayed teleport. A pending warmup is
 * tracked in two places, the teleporting list and the warping map of task by player name, and the
 * movement handler needs both to cancel it when the player changes block. The scheduled task and
 * the cancel path each remove these entries, so the player can start a new warmup afterwards.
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
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitTask;

public class Warps implements CommandExecutor, Listener {
	SettingsManager settings = SettingsManager.getInstance();
	@EventHandler
	public void onMovement(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		BukkitTask task = warping.get(event.getPlayer().getName());
		if(task != null) {
		 // Cancelling needs both a stored task and list membership. Comparing block coordinates
		 // lets the player turn their head or shift within the same block without losing the
		 // warmup.
		 if(teleporting.contains(player)) {
			 if(event.getFrom().getBlockX() != event.getTo().getBlockX() || event.getFrom().getBlockY() != event.getTo().getBlockY() || event.getFrom().getBlockZ() != event.getTo().getBlockZ())
			 {
				 task.cancel();
				 warping.remove(player.getName());
				 teleporting.remove(player);
				 player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.teleportation-cancelled")));
				 return;
			 }
		 } else {
	        return; // No warmup active.
	      }
		} else {
			return; // No warmup active.
		}
	}
	
	public Main plugin;
	public Warps(Main plugin) {
		this.plugin = plugin;
	}
	/**
	 * Players whose warmup is in progress; spawn checks it to refuse a second request.
	 */
	private final ArrayList<Player> teleporting = new ArrayList<Player>();
	/**
	 * Pending warmup task per player name, read by the movement handler to cancel it.
	 */
	private final Map<String, BukkitTask> warping = new ConcurrentHashMap<String, BukkitTask>();
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    	
    	//Spawn Command.
        if (cmd.getName().equalsIgnoreCase("spawn")) {
        	if (!(sender instanceof Player)) {
                sender.sendMessage("This command is for players only");
                return true;
                }
                Player player = (Player) sender;
                if(!player.hasPermission("kits.spawn") && !player.hasPermission("kits.*") && !player.hasPermission("kits.player")) {
                	player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
                	return true;
                }
                
                if (args.length >= 0) {
                	// No setspawn section in the data means setspawn has never been run.
                	if (settings.getData().getConfigurationSection("setspawn") == null) {
                		player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-spawn-set")));
                		return true;
                	}
                	if (teleporting.contains(player)) {
                    	player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.already-warping-to-spawn")));
                    	return true;
                    }
                	
                	World w = Bukkit.getServer().getWorld(settings.getData().getString("setspawn.world"));
                	double x = settings.getData().getDouble("setspawn.x");
                	double y = settings.getData().getDouble("setspawn.y");
                	double z = settings.getData().getDouble("setspawn.z");
                	// setspawn stores yaw and pitch as the int bit pattern of the float, so they
                	// must be decoded with intBitsToFloat; changing one side means changing the
                	// other.
                	float yaw = Float.intBitsToFloat(settings.getData().getInt("setspawn.yaw"));
                	float pitch = Float.intBitsToFloat(settings.getData().getInt("setspawn.pitch"));
                	
                	 Location spawn = new Location(w,x,y,z,yaw,pitch);
                	 
                	 // Distance within which another player forces a warmup instead of an instant
                	 // teleport.
                	 double radius = plugin.getConfig().getDouble("config.distance-to-instant-teleport");
                	 boolean instant = true;
                	 // instant stays true unless the sender lacks kits.spawn.instant, kits.* and
                	 // op and some other player in the same world is within the radius. The first
                	 // such player adds the sender to teleporting and ends the search. Example
                	 // with radius 10: another player 8 blocks away causes a warmup, one 12 blocks
                	 // away does not.
                	 for(final Player p : Bukkit.getServer().getOnlinePlayers()) {
                		 if(player.hasPermission("kits.spawn.instant") || player.hasPermission("kits.*") || player.isOp()) {
                			 instant = true;
                		 } else {
                			 if(p.getWorld() == player.getWorld() && player.getLocation().distance(p.getLocation()) <= radius && !p.getName().equals(player.getName())) {
                				 teleporting.add(player);
                				 instant = false;	
                				 break;
                			 }
                			 else {
                				 instant = true;
                			 }
                		 }
                	 }
                	 // The configured seconds are multiplied by 20 to give server ticks, so 5
                	 // becomes a delay of 100 ticks.
                	 Long l = plugin.getConfig().getLong("config.time-to-warp")*20;
                	 if(!instant) {
                		  player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.someone-nearby")));
                		  warping.put(player.getName(), Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                		  @Override
                		  public void run() {
                			  // Drops its own map entry first, so the move handler no longer finds
                			  // a task to cancel.
                			  warping.remove(player.getName());
                			  // Teleports only if the player is still listed, meaning the warmup
                			  // was not cancelled.
                			  if (teleporting.contains(player))
                              {
                                  player.teleport(spawn);
                                  player.setHealthScale(20.0D);
                                  teleporting.remove(player);
                              }
                              else
                              {
                                  teleporting.remove(player);
                              }
                		  }
                	  }, l));
                	 } else { 
                		 teleporting.remove(player);
                		 player.setHealthScale(20D);
                		 player.teleport(spawn);
                	 }
                }
        }
          if (cmd.getName().equalsIgnoreCase("setspawn")) {
        	
        	if (!(sender instanceof Player)) {
                sender.sendMessage("This command is for players only");
                return true;
                }
                Player player = (Player) sender;
                if(!player.hasPermission("kits.setspawn") && !player.hasPermission("kits.*")) {
                	player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
                	return true;
                }
                
                if (args.length >= 0) {
                	// The world is saved by name and looked up by name again when spawning.
                	settings.getData().set("setspawn.world", player.getLocation().getWorld().getName());
                	settings.getData().set("setspawn.x", player.getLocation().getX());
                	settings.getData().set("setspawn.y", player.getLocation().getY());
                	settings.getData().set("setspawn.z", player.getLocation().getZ());
                	// Stored as raw float bits so the spawn branch can restore the exact value
                	// with intBitsToFloat.
                	settings.getData().set("setspawn.yaw", Float.floatToIntBits(player.getLocation().getYaw()));
                	settings.getData().set("setspawn.pitch", Float.floatToIntBits(player.getLocation().getPitch()));
                	player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.set-spawn")));
                	plugin.saveConfig();
                }
          }
		return true; 
    }
}
