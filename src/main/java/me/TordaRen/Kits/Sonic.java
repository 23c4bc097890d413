/*
 * Equips a player with a speed-themed kit and ties a Speed effect to holding the kit's boots.
 * kitSonic wipes effects and inventory, dresses the player in blue leather and diamond armor, puts
 * a sword and config-named boots in the first two slots of the given inventory, and fills every
 * empty slot with mushroom soup. onMove runs on movement and reads the shared player data to see
 * whether the player last took this kit before granting or removing Speed.
 */
package me.TordaRen.Kits;

import java.util.ArrayList;
import java.util.List;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Sonic implements Listener {


    /**
     * Shared settings holder whose data stores each player under players.<lowercased name>, with
     * the chosen kit at .lastkit.
     */
    SettingsManager settings = SettingsManager.getInstance();

    public Main plugin;

    public Sonic(Main plugin) {

        this.plugin = plugin;
    }
    public void kitSonic(Player player, Inventory inventory){
        for (PotionEffect effect : player.getActivePotionEffects())
            player.removePotionEffect(effect.getType());

        player.getInventory().clear();
        ItemStack dsword = new ItemStack(Material.DIAMOND_SWORD, 1);

        ItemStack dboots = new ItemStack(Material.DIAMOND_BOOTS);
        ItemMeta sdboots = dboots.getItemMeta();
        List<String> lore = new ArrayList<String>();
        // Each configured lore line is colored on its own, so & codes work per line; an empty list
        // gives boots with no lore.
        for(String sl : plugin.getConfig().getStringList("kits.sonic.sonics-item-lore")){
            lore.add(ChatColor.translateAlternateColorCodes('&', sl));
        }
        sdboots.setLore(lore);
        sdboots.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kits.sonic.sonics-item-name")));
        dboots.setItemMeta(sdboots);


        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        LeatherArmorMeta shelmet = (LeatherArmorMeta)helmet.getItemMeta();
        shelmet.setColor(Color.fromRGB(0, 137, 255));
        helmet.setItemMeta(shelmet);
        // Unbreaking normally stops at level III, so the unsafe variant is needed to set level 4.
        helmet.addUnsafeEnchantment(Enchantment.DURABILITY, 4);
        player.getInventory().setHelmet(helmet);
        player.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
        ItemStack leg = new ItemStack(Material.LEATHER_LEGGINGS);
        leg.addUnsafeEnchantment(Enchantment.DURABILITY, 4);
        LeatherArmorMeta sleg = (LeatherArmorMeta)leg.getItemMeta();
        sleg.setColor(Color.fromRGB(0, 137, 255));
        leg.setItemMeta(sleg);
        player.getInventory().setLeggings(leg);
        ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
        boots.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 4);
        player.getInventory().setBoots(boots);
        player.setHealth(20);
        // The named boots go into slot 1 of the passed inventory rather than the armor slot;
        // onMove grants Speed while diamond boots are held.
        inventory.setItem(1, dboots);
        inventory.setItem(0, dsword);
        // addItem fills the lowest empty slot, and all earlier slots are already full, so that is
        // slot i and each empty slot gets one soup.
        for (int i = 0; i < inventory.getSize(); ++i)
            if (inventory.getItem(i) == null)
                inventory.addItem(new ItemStack(Material.MUSHROOM_SOUP));
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event)
    {
        Player player = event.getPlayer();
        // Players with no data entry are skipped, so the lastkit lookup only runs for players
        // already recorded.
        if(settings.getData().getString("players." + player.getName().toLowerCase()) != null) {
            if (settings.getData().getString("players." + player.getName().toLowerCase() + ".lastkit").equals("Sonic")) {
                // Comparing block coordinates ignores head turns and movement within one block, so
                // Speed is only updated when the player enters another block.
                if ((event.getFrom().getBlockX() != event.getTo().getBlockX()) || (event.getFrom().getBlockY() != event.getTo().getBlockY()) || (event.getFrom().getBlockZ() != event.getTo().getBlockZ())) {
                    if (player.getItemInHand().getType().equals(Material.DIAMOND_BOOTS)) {
                        // The old Speed is removed first because the single-argument
                        // addPotionEffect does not replace an existing effect of that type;
                        // amplifier 1 means Speed II.
                        player.removePotionEffect(PotionEffectType.SPEED);
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
                    } else {
                        player.removePotionEffect(PotionEffectType.SPEED);
                    }
                }
            }
        }
    }
}
