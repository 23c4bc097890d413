/*
 * Lets a player drink mushroom soup instantly on right-click: the soup in hand becomes a bowl and
 * the interaction is cancelled. Health comes first. If health is below 20, it rises by the
 * configured amount, capped at 20. Only when health is already 20 does hunger rise by its
 * configured amount, capped at 20, with saturation reset to 0. With both at 20 the soup is left as
 * it is.
 */
package me.TordaRen.kKits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Souping implements Listener {

	public Main plugin;
	public Souping(Main plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onRightClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		 if ((event.getAction().equals(Action.RIGHT_CLICK_AIR)) || (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) {
		        // Both amounts are read on every click, so edited config values take effect at
		        // once; heal is in health points, where 20 is treated as full.
		        double heal = plugin.getConfig().getDouble("config.soup-regen-hearts");
		        int feed = plugin.getConfig().getInt("config.soup-regen-hunger");
		          ItemStack inHand = player.getItemInHand();
		        	if (inHand.getType().equals(Material.MUSHROOM_SOUP)) {
		        		// This branch and the next one do the same thing, so while health is below
		        		// 20 the food level makes no difference. Example with heal 7: health 15 is
		        		// at least 13, so it becomes 20, while health 10 becomes 17.
		        		if(player.getHealth() != 20 && player.getFoodLevel() != 20) {
		        			if(player.getHealth() >= 20-heal) {
		        				player.getItemInHand().setType(Material.BOWL);
		        				player.setHealth(20);
		        				event.setCancelled(true);
		        				return;
		        			} else if(player.getHealth() < 20-heal) {
		        				player.getItemInHand().setType(Material.BOWL);
		        				player.setHealth(player.getHealth()+heal);
		        				event.setCancelled(true);
		        				return;
		        		}
		        	}
		        		if(player.getHealth() != 20 && player.getFoodLevel() == 20) {
		        			if(player.getHealth() >= 20-heal) {
		        				player.getItemInHand().setType(Material.BOWL);
		        				player.setHealth(20);
		        				event.setCancelled(true);
		        				return;
		        			} else if(player.getHealth() < 20-heal) {
		        				player.getItemInHand().setType(Material.BOWL);
		        				player.setHealth(player.getHealth()+heal);
		        				event.setCancelled(true);
		        				return;
		        		}
		        	}
		        		
		        		// Example with feed 6: food 16 is at least 14, so it becomes 20, while
		        		// food 12 becomes 18; saturation is zeroed in both cases.
		        		if(player.getHealth() == 20 && player.getFoodLevel() != 20) {
		        			if(player.getFoodLevel() >= 20- feed) {
		        				player.getItemInHand().setType(Material.BOWL);
		        				player.setFoodLevel(20);
		        				player.setSaturation(0);
		        				event.setCancelled(true);
		        				return;
		        			} else if(player.getFoodLevel() < 20-feed) {
		        				player.getItemInHand().setType(Material.BOWL);
		        				player.setFoodLevel(player.getFoodLevel() + feed);
		        				player.setSaturation(0);
		        				event.setCancelled(true);
		        		}
		        	}
		        		
		        		if(player.getHealth() == 20 && player.getFoodLevel() == 20) {			        			
		         			return;
		         		}
		        	}
		 }
  }
}
