/*
 * Provides the ninja kit. onNinja equips permanent Speed and Jump, a Sharpness III iron sword, a
 * configured number of named nether stars and black leather armor, then fills empty slots with
 * soup. Right-clicking with a nether star throws one from the held stack; a per-tick task stops at
 * the first player near it and damages that player unless it is the thrower, and a delayed task
 * removes the star after one second. On a player kill, the victim's name leaves Kits.ninja, and a
 * killer whose last kit contains Ninja gets one star back.
 */
package me.TordaRen.Kits;

import java.util.Arrays;

import me.TordaRen.kKits.Kits;
import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class NinjaKit implements Listener {
    SettingsManager settings = SettingsManager.getInstance();
    private Main plugin;
    public NinjaKit(Main plugin){
        this.plugin = plugin;
    }
    public void onNinja(Player player, Inventory inventory) {
        for (PotionEffect effect : player.getActivePotionEffects())
        player.removePotionEffect(effect.getType());
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0));
        player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 0));
        inventory.clear();
        ItemStack isword = new ItemStack(Material.IRON_SWORD);
        isword.addEnchantment(Enchantment.DAMAGE_ALL, 3);  
        inventory.setItem(0, isword);
        // The stack size comes from kits.ninja.ninjas-item-amount; onDeath reuses the same name
        // and lore keys when it hands out a replacement star.
        ItemStack shuriken = new ItemStack(Material.NETHER_STAR, plugin.getConfig().getInt("kits.ninja.ninjas-item-amount"));
        ItemMeta smeta = shuriken.getItemMeta();
        smeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.ninja.ninjas-item-name")));
        smeta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.ninja.ninjas-item-lore"))));
        shuriken.setItemMeta(smeta);
        inventory.setItem(1, shuriken);
        ItemStack bhelmet = new ItemStack(Material.LEATHER_HELMET);
        // addUnsafeEnchantment skips the level checks that addEnchantment makes, which Unbreaking
        // V needs because it passes the usual cap.
        bhelmet.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        bhelmet.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        LeatherArmorMeta abhelmet = (LeatherArmorMeta)bhelmet.getItemMeta();
        abhelmet.setColor(Color.fromRGB(0, 0, 0));
        bhelmet.setItemMeta(abhelmet);
        player.getInventory().setHelmet(bhelmet);
        ItemStack bchestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        bchestplate.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        bchestplate.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        LeatherArmorMeta abchest = (LeatherArmorMeta)bchestplate.getItemMeta();
        abchest.setColor(Color.fromRGB(0, 0, 0));
        bchestplate.setItemMeta(abchest);
        player.getInventory().setChestplate(bchestplate);
        ItemStack bleggings = new ItemStack(Material.LEATHER_LEGGINGS);
        bleggings.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        bleggings.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        LeatherArmorMeta ableg = (LeatherArmorMeta)bleggings.getItemMeta();
        ableg.setColor(Color.fromRGB(0, 0, 0));
        bleggings.setItemMeta(ableg);
        player.getInventory().setLeggings(bleggings);
        ItemStack bboots = new ItemStack(Material.LEATHER_BOOTS);
        bboots.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        bboots.addUnsafeEnchantment(Enchantment.DURABILITY, 5);
        LeatherArmorMeta abboots = (LeatherArmorMeta)bboots.getItemMeta();
        abboots.setColor(Color.fromRGB(0, 0, 0));
        bboots.setItemMeta(abboots);
        player.getInventory().setBoots(bboots);    
        player.setHealth(20.0);
        // Each empty slot found in order is filled by addItem, which places one bowl in the lowest
        // empty slot.
        for (int i = 0; i < player.getInventory().getSize(); i++) {
        if(inventory.getItem(i) == null){
            inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
        }
        }
        
        
    }
    @EventHandler
    public void onPlayerInteract(final PlayerInteractEvent event){
    final Player player = event.getPlayer();
    int itemId = player.getItemInHand().getType().getId(); 
    // 399 is the nether star item id
    if(itemId == 399 
    && event.getAction() == Action.RIGHT_CLICK_AIR || itemId == 399 && event.getAction() == Action.RIGHT_CLICK_BLOCK){
        // The thrown star is a new plain item entity, separate from the named stack in hand.
        final Item item = player.getWorld().dropItem(player.getEyeLocation(), new ItemStack(Material.NETHER_STAR));
        item.setVelocity(player.getLocation().getDirection().multiply(2));
        // A pickup delay of Integer.MAX_VALUE keeps any player from collecting the thrown star.
        item.setPickupDelay(Integer.MAX_VALUE);
        // Example: with 5 stars in hand, the stack is set to 4 and written back, and
        // updateInventory sends the change to the client.
        int am = player.getItemInHand().getAmount();
        ItemStack stars = player.getItemInHand();
        stars.setAmount(am -1);
        player.getInventory().setItemInHand(stars);
        player.updateInventory();  
        item.getWorld().playSound(item.getLocation(), Sound.ARROW_HIT, 5f, 10f);
        // The hit check starts 2 ticks after the throw and then runs every tick.
        new BukkitRunnable() {
            
          @Override
          public void run() {
          if (item.isDead()) {
              cancel();
              return;
          }
          // Any player within 1 block on each axis ends the check. The thrower takes no damage but
          // still stops it, and the damage amount is read from kits.ninja.ninja-star-damage as a
          // double.
          for (Entity entity : item.getNearbyEntities(1,1,1)) {
              if(entity.getType() == EntityType.PLAYER){
                  if(entity != player){
                  ((Player) entity).damage(plugin.getConfig().getDouble("kits.ninja.ninja-star-damage"));
                  }
                  cancel();
                  return;
              }
          }
                
          }              
          }.runTaskTimer(plugin, 2L, 1L);
                    
          // After 20 ticks, one second, the star is removed; the hit task then sees it as dead and
          // cancels itself on its next run.
          Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
        @Override
          public void run() {
          item.remove();
          }
          }, 20L);                      
    }                  
    }   
    @EventHandler
    public void onDeath(PlayerDeathEvent event) { 
    if (event.getEntity().getKiller() instanceof Player) {
        if (event.getEntity() instanceof Player) {
        // Kits.ninja is keyed by player name here, and the removal happens only when the death was
        // a player kill.
        if (Kits.ninja.contains(event.getEntity().getName())) {
            Kits.ninja.remove(event.getEntity().getName());
            }
            if(settings.getData().getString("players." + event.getEntity().getKiller().getName().toLowerCase()) != null && settings.getData().getString("players." + event.getEntity().getKiller().getName().toLowerCase() + ".lastkit").contains("Ninja")){
                final Player killer = event.getEntity().getKiller();
                ItemStack shuriken = new ItemStack(Material.NETHER_STAR, 1);
                ItemMeta smeta = shuriken.getItemMeta();
                smeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.ninja.ninjas-item-name")));
                smeta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.ninja.ninjas-item-lore"))));
                shuriken.setItemMeta(smeta);
                // If the killer already has a nether star, addItem can stack the new one onto it
                // when the name and lore match. Otherwise it goes to slot 1, where onNinja puts
                // stars, and replaces any item there.
                if(killer.getInventory().contains(Material.NETHER_STAR)){
                killer.getInventory().addItem(shuriken);
                } else {
                killer.getInventory().setItem(1, shuriken); 
                }
                
            }
            
        }
        
   }      
    }
  
    }
