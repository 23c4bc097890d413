// Stand-in for Bukkit: slots of item stacks with a title; addItem tops up similar stacks, then fills empty slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * A class here; in Bukkit, Inventory is an interface made by Bukkit.createInventory.
 */
public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    /**
     * The owner is dropped: unlike Bukkit's Inventory, this one has no getHolder.
     */
    public Inventory(InventoryHolder owner, int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    /** An empty stack (AIR, or no items left) leaves the slot empty. */
    public void setItem(int index, ItemStack item) {
        contents[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int n = 0; n < items.length; n++) {
            ItemStack item = items[n].clone();
            // Only the material's stack size caps a slot; Bukkit also caps at the inventory's own
            // getMaxStackSize.
            int max = item.getType().getMaxStackSize();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < contents.length && item.getAmount() > 0; i++) {
                    ItemStack s = contents[i];
                    if (pass == 0 ? s != null && s.isSimilar(item) && s.getAmount() < max : s == null) {
                        int put = Math.min(item.getAmount(), max - (s == null ? 0 : s.getAmount()));
                        if (s == null) {
                            contents[i] = s = item.clone();
                            s.setAmount(0);
                        }
                        s.setAmount(s.getAmount() + put);
                        item.setAmount(item.getAmount() - put);
                    }
                }
            }
            if (item.getAmount() > 0) {
                left.put(n, item);
            }
        }
        return left;
    }

    public boolean contains(Material material) {
        for (ItemStack s : contents) {
            if (s != null && s.getType() == material) {
                return true;
            }
        }
        return false;
    }

    public void remove(Material material) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null && contents[i].getType() == material) {
                contents[i] = null;
            }
        }
    }

    public void clear() {
        java.util.Arrays.fill(contents, null);
    }
}
