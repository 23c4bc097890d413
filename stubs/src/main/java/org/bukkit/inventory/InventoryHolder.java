// Stand-in for Bukkit: what may own an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
