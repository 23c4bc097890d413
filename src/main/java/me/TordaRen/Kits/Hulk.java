/*
 * Provides the hulk kit and its sneak ability. onHulk equips a named diamond sword and green
 * leather armor. The sneak listener lets a player whose last kit is Hulk and who holds that named
 * sword charge a blast by sneaking and release it by standing up. The release pushes nearby
 * players, creates an explosion that breaks no blocks, starts a cooldown and reports it in
 * seconds, while a separate listener cancels block-explosion damage to players.
 */
package me.TordaRen.Kits;

import java.util.ArrayList;
import java.util.Arrays;

import me.TordaRen.kKits.Cooldowns;
import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class Hulk implements Listener {
    SettingsManager settings = SettingsManager.getInstance();
    public final ArrayList< Player > hulk = new ArrayList< Player >();
    public Main plugin;
    public Hulk(Main plugin){
        this.plugin = plugin;
    }
    @SuppressWarnings("deprecation")
    public void onHulk(Player player, Inventory inventory) {
        for (PotionEffect effect : player.getActivePotionEffects())
        player.removePotionEffect(effect.getType());
        player.getInventory().clear();
        ItemStack dsword = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta sdsword = dsword.getItemMeta();
        // The configured name set here is the exact string onShift compares against, so holding
        // this sword is what unlocks the ability.
        sdsword.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("kits.hulk.hulks-item-lore"))));
        sdsword.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("kits.hulk.hulks-item-name")));
        dsword.setItemMeta(sdsword);
        ItemStack bhelmet = new ItemStack(Material.LEATHER_HELMET);
        // addEnchantment is used for Protection I, which is within its normal range, and
        // addUnsafeEnchantment for Unbreaking 10, which is above it.
        bhelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        bhelmet.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        LeatherArmorMeta abhelmet = (LeatherArmorMeta)bhelmet.getItemMeta();
        // RGB 0,153,0 dyes each armor piece the same green.
        abhelmet.setColor(Color.fromRGB(0, 153, 0));
        bhelmet.setItemMeta(abhelmet);
        player.getInventory().setHelmet(bhelmet);
        ItemStack bchestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        bchestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        bchestplate.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        LeatherArmorMeta abchest = (LeatherArmorMeta)bchestplate.getItemMeta();
        abchest.setColor(Color.fromRGB(0, 153, 0));
        bchestplate.setItemMeta(abchest);
        player.getInventory().setChestplate(bchestplate);
        ItemStack bleggings = new ItemStack(Material.LEATHER_LEGGINGS);
        bleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        bleggings.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        LeatherArmorMeta ableg = (LeatherArmorMeta)bleggings.getItemMeta();
        ableg.setColor(Color.fromRGB(0, 153, 0));
        bleggings.setItemMeta(ableg);
        player.getInventory().setLeggings(bleggings);
        ItemStack bboots = new ItemStack(Material.LEATHER_BOOTS);
        bboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        bboots.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        LeatherArmorMeta abboots = (LeatherArmorMeta)bboots.getItemMeta();
        abboots.setColor(Color.fromRGB(0, 153, 0));
        bboots.setItemMeta(abboots);
        player.getInventory().setBoots(bboots);  
        player.getInventory().setHelmet(bhelmet);
        player.getInventory().setChestplate(bchestplate);
        player.getInventory().setLeggings(bleggings);
        player.getInventory().setBoots(bboots);
        player.getInventory().setItem(0, dsword);
        player.setHealth(20.0);
        for (int i = 0; i < inventory.getSize(); i++) {
        if(inventory.getItem(i) == null){
            inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
        }
        }
        
        
        
    }
    @EventHandler
    public void onShift(PlayerToggleSneakEvent event){
        final Player player = event.getPlayer();
        // The kit check reads players.<lowercase name>.lastkit from the settings data. The first
        // test skips players without a data entry, and the item checks guard against empty hands
        // and items without a display name before the names are compared.
        if(settings.getData().getString("players." + player.getName().toLowerCase()) != null && settings.getData().getString("players." + player.getName().toLowerCase() + ".lastkit").equals("Hulk") && player.getItemInHand() != null && player.getItemInHand().getItemMeta() != null && player.getItemInHand().getItemMeta().hasDisplayName() && player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("kits.hulk.hulks-item-name")))){ 
        if (!Cooldowns.tryCooldown(player, "hulk",  this.plugin.getConfig().getInt("kits.hulk.hulk-cool-down") * 1000))
            return; // Cooldown not expired
              // charge up while sneaking, release on standing up
              new BukkitRunnable() {
              // m counts runs, and the task runs every 10 ticks, so m reaches its cap of 30 after
              // 300 ticks, about 15 seconds.
              int m = 0;
              
              @Override
              public void run() {
                  if(m < 30){
                  m++;
                  }
                  if (player.isSneaking()) {
                      // While sneaking, the level bar shows m/3 each time m is a multiple of 3, so
                      // it ranges from 0 to 10.
                      if(m % 3 == 0){
                      player.setLevel(m / 3);
                      }
                  } else {
                      // Example: on release at the eighth run, m is 8 and the level was last set
                      // at m=6 to 2. Players within 4 blocks on each axis get the look direction
                      // times 2/2=1, and the explosion power is 8; because level/2 is integer
                      // division, a level of 1 gives no push.
                      for (Entity entity : player.getNearbyEntities(4,4,4)) {
                      if (entity instanceof Player) {
                      entity.setVelocity(player.getLocation().getDirection().multiply(player.getLevel() / 2));
                      }
                      }
                      // The two false arguments stop the explosion from setting fire or breaking
                      // blocks.
                      player.getWorld().createExplosion(player.getLocation().getX(),player.getLocation().getY(), player.getLocation().getZ(), m, false, false);
                      // The config value is in seconds and is stored as milliseconds, then divided
                      // back by 1000 for the message.
                      Cooldowns.setCooldown(player, "hulk",  plugin.getConfig().getInt("kits.hulk.hulk-cool-down") * 1000);
                      String s = Long.toString(Cooldowns.getCooldown(player, "hulk")/1000);
                      player.sendMessage(ChatColor.translateAlternateColorCodes('&',  plugin.getConfig().getString("messages.hulk-cooldown").replace("{0}", s)));
                      // Clearing the level and cancelling end this charge, so the next sneak
                      // starts a new task from m=0.
                      player.setLevel(0);
                      cancel();
                  }
              }       
          }.runTaskTimer(plugin, 0L, 10L);         
        }
    }
    @EventHandler
    public void onDamage(EntityDamageEvent event){
        if (event.getEntity() instanceof Player) {
            // This applies to every player and every block explosion, which covers the explosion
            // created above since it has no source entity.
            if(event.getCause().equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)){
                event.setCancelled(true);
            }
        }
    }

}
