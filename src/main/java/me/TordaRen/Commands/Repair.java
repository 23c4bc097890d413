/*
 * Handles the repair command: a player with the repair permission, the kits wildcard permission or
 * operator status pays a configured price through the Vault economy in Main.econ. If the
 * withdrawal succeeds, every inventory and armor item has its durability reset to zero, which is
 * full repair. Console senders and players without permission get configured messages instead.
 * Every path returns true, so the server never prints command usage.
 */
package me.TordaRen.Commands;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Repair implements CommandExecutor {
    
    SettingsManager settings = SettingsManager.getInstance();
    public Main plugin;
    
    
    public Repair(Main plugin){
        this.plugin = plugin;
    }

     
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equals("repair")) {
            if(!(sender instanceof Player )){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.console-cannot-use-this")));
                return true;
            }
            Player player = (Player) sender;
                    if(!player.hasPermission("kits.repair") && !player.hasPermission("kits.*") && !player.isOp()){ 
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.no-permission")));
            return true;
        }
        if(args.length >= 0){
        // The price is read as an int from config.repair-command-price, and the same key fills the
        // {1} placeholder in the success message, so the charge and the message stay in step.
        EconomyResponse r = Main.econ.withdrawPlayer(player.getName(), this.plugin.getConfig().getInt("config.repair-command-price"));
        if(r.transactionSuccess()) {
             player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.bought-repair").replace("{1}", Integer.toString(this.plugin.getConfig().getInt("config.repair-command-price")))));        
             // Empty slots come back as null, so setDurability throws on them and the empty catch
             // moves on to the next slot.
             for(ItemStack item : player.getInventory().getContents()){
                 try {
                     item.setDurability((short)0);                       
                 } catch (Exception e) {
                 }
             }         
             for(ItemStack item : player.getInventory().getArmorContents()){
                 try {
                     item.setDurability((short)0);                       
                 } catch (Exception e) {
                 }
             }                  
        } else {
         player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.insufficient-funds")));
        }
        
        }
    }      
        return true;
    }
    
    
}
