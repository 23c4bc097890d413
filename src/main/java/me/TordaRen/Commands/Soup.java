/*
 * Handles the soup command: after a configured Vault payment, the player is made weak for five
 * seconds with health shown on a scale of 2, a bedrock helmet, nausea, slowness and blindness. A
 * delayed task then restores the player to full health, gives back their own helmet and fills
 * every empty slot with mushroom soup. The helmet map carries the worn helmet from the command to
 * the delayed task, keyed by player name.
 */
package me.TordaRen.Commands;

import java.util.HashMap;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Soup implements CommandExecutor {
    
    /**
     * Holds each player's real helmet while the bedrock one is worn; the command adds the entry
     * and the delayed task removes it.
     */
    public final HashMap< String, ItemStack > helmet = new HashMap< String, ItemStack >();
    SettingsManager settings = SettingsManager.getInstance();
    public Main plugin;
    
    
    public Soup(Main plugin){
        this.plugin = plugin;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equals
                ("soup")) {
            if(!(sender instanceof Player )){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.console-cannot-use-this")));
                return true;
            }
            final Player player = (Player) sender;
                    if(!player.hasPermission("kits.soup") && !player.hasPermission("kits.*") && !player.isOp()){ 
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.no-permission")));
            return true;
        }
        if(args.length >= 0){
        EconomyResponse r = Main.econ.withdrawPlayer(player.getName(), this.plugin.getConfig().getInt("config.soup-command-price"));
        if(r.transactionSuccess()) {
             // The success message puts the price into {0}, while the repair command uses {1}.
             player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.bought-soup").replace("{0}", Integer.toString(this.plugin.getConfig().getInt("config.soup-command-price")))));
             player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.vulnerable-soup")));
             player.setHealthScale(2);
             // Only the first use stores a helmet, so a second purchase within the five seconds
             // keeps the original instead of saving the bedrock one over it.
             if (!helmet.containsKey(player.getName())) helmet.put(player.getName(), player.getInventory().getHelmet());
             player.getInventory().setHelmet(new ItemStack(Material.BEDROCK, 1));
             // Each effect lasts 100 ticks, matching the restore delay, at amplifier 3, which is
             // level IV.
             player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 3));
             player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 3));
             player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 3));
             // after 5 seconds restore the player and fill empty slots with soup
             Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {     
                 @Override
                 public void run() {
                     player.setHealthScale(20);
                     // remove returns the saved helmet, which may be null if the player wore none,
                     // and clears the entry for the next purchase.
                     if (helmet.containsKey(player.getName())) player.getInventory().setHelmet(helmet.remove(player.getName()));
                     player.setHealth(20.0);
                     // The scan reaches each empty slot in order, and addItem puts one bowl into
                     // the lowest empty slot, which is that slot, so by the end every slot holds
                     // something.
                     for (int i = 0; i < player.getInventory().getSize(); i++) {
                     if(player.getInventory().getItem(i) == null){
                     player.getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP));
                     }
                     }
                 }                       
                 }, 100L);           
                       
        } else {
         player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.insufficient-funds")));
        }
        
        }
    }
        
        
        
        return true;

        
    }
    
    
}
