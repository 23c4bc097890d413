/*
 * When a player drops a bowl, this listener removes the dropped entity. The bowl still leaves the
 * inventory but does not stay on the ground.
 */
package me.TordaRen.handlers;

import me.TordaRen.kKits.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemDropEvent implements Listener {

	public Main plugin;

	public ItemDropEvent(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		if (event.getItemDrop().getItemStack().getType() == Material.BOWL) {
			event.getItemDrop().remove();
		}
	}
}
