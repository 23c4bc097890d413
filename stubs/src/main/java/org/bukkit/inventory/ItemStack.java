// Stand-in for Bukkit: a stack of items with its damage, meta (name, lore) and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Deprecated
    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount);
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy of the meta; null for AIR; leather armour gets a LeatherArmorMeta. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        if (meta != null) {
            return meta.clone();
        }
        return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true, keeping any meta, where Bukkit returns false for meta that doesn't fit the
        // material.
        return true;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        // Any enchantment and level is stored, as in addUnsafeEnchantment; Bukkit's addEnchantment
        // throws IllegalArgumentException for an enchantment that doesn't fit the item or a level
        // out of range.
        enchantments.put(enchantment, level);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean isSimilar(ItemStack o) {
        return o != null && type == o.type && durability == o.durability && enchantments.equals(o.enchantments)
                && Objects.equals(meta, o.meta);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack s = (ItemStack) super.clone();
            s.meta = meta == null ? null : meta.clone();
            s.enchantments = new LinkedHashMap<Enchantment, Integer>(enchantments);
            return s;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return type + " x" + amount + (durability != 0 ? " damage " + durability : "") + (meta != null ? " " + meta : "")
                + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
