package me.TordaRen.Kits;

import me.TordaRen.kKits.Main;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArcherKit {
    
    public Main plugin;
    
    public ArcherKit(Main plugin){
        this.plugin = plugin;
    }
    
        public void onArcher(Player player, Inventory inventory) { 
        for (PotionEffect effect : player.getActivePotionEffects())
        player.removePotionEffect(effect.getType());
        ItemStack bow = new ItemStack(Material.BOW, 1);
        bow.addEnchantment(Enchantment.ARROW_DAMAGE, 4);
        bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
        ItemStack wsword = new ItemStack(Material.STONE_SWORD, 1);
        // Integer.MAX_VALUE ticks makes the effect last effectively without end; amplifier 0 is
        // level I.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0));
        wsword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
        ItemStack arrow = new ItemStack(Material.ARROW, 1);
        player.getInventory().clear();
        ItemStack chainchest = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
        // addUnsafeEnchantment skips the level and item checks that addEnchantment makes, which
        // allows level 5 where the normal cap is lower.
        chainchest.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);	
        chainchest.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        ItemStack chainboots = new ItemStack(Material.CHAINMAIL_BOOTS);
        chainboots.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
        chainboots.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 5);
        chainboots.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        player.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
        player.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));                        
        player.getInventory().setChestplate(chainchest);
        player.getInventory().setBoots(chainboots);
        // With Infinity a single arrow is enough to keep shooting; slot 9 is the first slot above
        // the hotbar.
        player.getInventory().setItem(9, arrow);
        player.getInventory().setItem(0, wsword);
        player.getInventory().setItem(1, bow);
        player.setHealth(20.0);
        // This runs after all kit items are placed, so only the leftover slots get soup.
        for (int i = 0; i < inventory.getSize(); i++) {
        if(inventory.getItem(i) == null){
            inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
        }
        }
        }
    
}
