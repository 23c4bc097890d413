/*
 * Provides a kit built around a named diamond hoe that, used on another player, brings down an
 * explosion, lightning and harmful effects, limited by a cooldown. onZen equips the player, while
 * the three listeners first check the shared player data for lastkit Zen before acting. One
 * shields Zen players from lightning damage, one cancels interactions while a diamond hoe is held,
 * and onPlayerClick fires the ability only when the held hoe's name and lore match the configured
 * values.
 */
package me.TordaRen.Kits;

import java.util.Arrays;
import java.util.HashMap;

import me.TordaRen.kKits.Cooldowns;
import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Zen implements Listener {
    SettingsManager settings = SettingsManager.getInstance();
    public final HashMap<String, ItemStack[]> armor = new HashMap<String, ItemStack[]>();
    public Main plugin;

    public Zen(Main plugin) {
        this.plugin = plugin;
    }

    public void onZen(Player player, Inventory inventory) {
        // Effects are cleared before Speed is added below, so the kit's own Speed survives while
        // leftovers from other kits do not.
        for(PotionEffect effect:player.getActivePotionEffects()){
            player.removePotionEffect(effect.getType());
        }
        ItemStack dsword = new ItemStack(Material.DIAMOND_SWORD);
        dsword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
        ItemStack newitem = new ItemStack(Material.DIAMOND_HOE, 1);
        ItemMeta itemmeta = newitem.getItemMeta();
        itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.zen.zen-item-name")));
        // The configured lore is one string wrapped as a one-item list; onPlayerClick compares
        // against a list built the same way, so both must stay identical.
        itemmeta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.zen.zen-item-lore"))));
        newitem.setItemMeta(itemmeta);
        // Amplifier 0 is Speed I, and a duration of Integer.MAX_VALUE ticks keeps it until
        // something removes it.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0));
        player.getInventory().clear();
        ItemStack lhelmet = new ItemStack(Material.GOLD_HELMET);
        // Unbreaking X and Protection V are above the normal maximum levels, which is why the
        // unsafe method is used here and on the leggings.
        lhelmet.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        lhelmet.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
        ItemStack lchest = new ItemStack(Material.DIAMOND_CHESTPLATE);
        lchest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        ItemStack lleg = new ItemStack(Material.LEATHER_LEGGINGS);
        lleg.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        lleg.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5);
        LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)lleg.getItemMeta();
        leggingsmeta.setColor(Color.fromRGB(225, 250, 250));
        lleg.setItemMeta(leggingsmeta);
        player.setHealth(20);
        // The hoe and sword go into the player's own inventory, while the soup loop below fills
        // the inventory passed in.
        player.getInventory().setItem(1, newitem);
        player.getInventory().setItem(0, dsword);
        player.getInventory().setHelmet(lhelmet);
        player.getInventory().setChestplate(lchest);
        player.getInventory().setLeggings(lleg);
        player.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));

        // Each empty slot receives one soup, because addItem fills the lowest empty slot, which at
        // that point is slot i.
        for(int i = 0; i < inventory.getSize(); ++i) {
            if(inventory.getItem(i) == null) {
                inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
            }
        }
    }
    @EventHandler
    public void onDamage(EntityDamageEvent event){
        if(event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // Only lightning damage is cancelled, which spares a Zen player from lightning,
            // including the strike their own ability calls down.
            if(event.getCause().equals(EntityDamageEvent.DamageCause.LIGHTNING)) {
                if(settings.getData().getString("players." + player.getName().toLowerCase()) != null) {
                    if(settings.getData().getString("players." + player.getName().toLowerCase() + ".lastkit").equals("Zen")) {
                        event.setCancelled(true);
                    }
                }
            }
        }
    }
    @EventHandler
    public void blockChange(PlayerInteractEvent event){
        // Cancelling interactions whenever a Zen player holds any diamond hoe keeps it from
        // tilling soil.
        if(event.getPlayer().getItemInHand() != null) {
            if(event.getPlayer().getItemInHand().getType().equals(Material.DIAMOND_HOE)) {
                if(settings.getData().getString("players." + event.getPlayer().getName().toLowerCase()) != null) {
                    if(settings.getData().getString("players." + event.getPlayer().getName().toLowerCase() + ".lastkit").equals("Zen")) {
                        event.setCancelled(true);
                    }
                }
            }
        }
    }
    @EventHandler
    public void onPlayerClick(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        if(settings.getData().getString("players." + player.getName().toLowerCase()) != null) {
            if (settings.getData().getString("players." + player.getName().toLowerCase() + ".lastkit").equals("Zen")) {
                // Both the name and the lore must equal the configured, color-translated values,
                // so a plain diamond hoe does not trigger the ability.
                if (player.getItemInHand().getType().equals(Material.DIAMOND_HOE) && player.getItemInHand() != null && player.getItemInHand().getItemMeta().hasDisplayName() && player.getItemInHand().getItemMeta().hasLore() &&
                        player.getItemInHand().getItemMeta().getLore().equals(Arrays.asList(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.zen.zen-item-lore")))) &&
                        player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.zen.zen-item-name")))) {
                    if (event.getRightClicked() instanceof Player) {
                        // The configured cooldown is in seconds and multiplied by 1000, so
                        // zen-cooldown 30 passes 30000; when tryCooldown refuses, the player is
                        // told the value of getCooldown divided by 1000 with the fraction dropped,
                        // so 12500 shows as 12 in place of {0}.
                        if (Cooldowns.tryCooldown(player, "zen", plugin.getConfig().getInt("kits.zen.zen-cooldown") * 1000)) {
                            Player target = (Player) event.getRightClicked();
                            // Explosion of power 10 at the target, with the two false flags
                            // meaning no fire and no block damage.
                            target.getWorld().createExplosion(target.getLocation().getX(), target.getLocation().getY(), target.getLocation().getZ(), 10, false, false);
                            target.getWorld().strikeLightning(target.getLocation());
                            // 100 ticks is five seconds at 20 ticks per second; the three effects
                            // share that duration and use amplifier 1, meaning level II.
                            target.setFireTicks(100);
                            target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
                            target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
                            target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
                        } else
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.zen-cooldown").replace("{0}", Long.toString(Cooldowns.getCooldown(player, "zen") / 1000L))));
                    }
                }
            }
        }
    }
}
