// Stand-in for Bukkit: a player's 36 slots, four armour slots and the held hotbar slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private ItemStack[] armor = new ItemStack[4];
    private int held;

    public PlayerInventory(InventoryHolder owner) {
        super(owner, 36, "container.inventory");
    }

    /** Never null: an AIR stack for an empty hand. */
    public ItemStack getItemInHand() {
        ItemStack s = getItem(held);
        return s == null ? new ItemStack(Material.AIR) : s;
    }

    public void setItemInHand(ItemStack item) {
        setItem(held, item);
    }

    public int getHeldItemSlot() {
        return held;
    }

    public void setHeldItemSlot(int slot) {
        // Any number is stored, where Bukkit throws IllegalArgumentException for a slot outside 0
        // to 8.
        held = slot;
    }

    /** Boots, leggings, chestplate, helmet. */
    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items.clone();
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack item) {
        armor[3] = item;
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public void setChestplate(ItemStack item) {
        armor[2] = item;
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public void setLeggings(ItemStack item) {
        armor[1] = item;
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public void setBoots(ItemStack item) {
        armor[0] = item;
    }
}
