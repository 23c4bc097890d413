/*
 * Greets each joining player with the configured MOTD, and when spawn-on-join is enabled teleports
 * them to the spawn point stored in the settings data under setspawn.
 */
package me.TordaRen.handlers;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
  SettingsManager settings = SettingsManager.getInstance();
 
  private Main plugin;
 
  public JoinEvent(Main plugin) {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent event) {
	  // Replaces {1} with the player's display name before translating & colour codes, e.g. "&aHi
	  // {1}" for a player shown as Steve becomes green "Hi Steve".
	  event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.motd").replace("{1}", event.getPlayer().getDisplayName())));
	  // Any exception while reading the spawn or teleporting is swallowed, leaving the player
	  // where they joined with no message.
	  try{if (plugin.getConfig().getBoolean("config.spawn-on-join")){
		  World w = Bukkit.getServer().getWorld(settings.getData().getString("setspawn.world"));
		  double x = settings.getData().getDouble("setspawn.x");
		  double y = settings.getData().getDouble("setspawn.y");
		  double z = settings.getData().getDouble("setspawn.z");
		  // The stored int is reinterpreted as float bits, so yaw and pitch come back correctly
		  // only if they were saved with Float.floatToIntBits.
		  float yaw = Float.intBitsToFloat(settings.getData().getInt("setspawn.yaw"));
		  float pitch = Float.intBitsToFloat(settings.getData().getInt("setspawn.pitch"));
		  Location spawn = new Location(w, x, y, z, yaw, pitch);
		  event.getPlayer().teleport(spawn);
	  }}catch (Exception e) {}
  }

}
