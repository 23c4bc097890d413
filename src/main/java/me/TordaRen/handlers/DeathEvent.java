/*
 * Listens for player deaths and, when the plugin config enables it, clears the death message so
 * none is broadcast.
 */
package me.TordaRen.handlers;

import me.TordaRen.kKits.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener {
  public Main plugin;
  
  public DeathEvent(Main plugin) {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void onDeath(PlayerDeathEvent event) {
    if (event.getEntity().getKiller() instanceof Player) {
      event.getEntity().getKiller();
    }
    // Setting the message to null suppresses it entirely; when the key is absent and has no
    // default it reads as false, so death messages stay on.
    if (plugin.getConfig().getBoolean("config.disable-death-messages" ))event.setDeathMessage(null);
  }

}
