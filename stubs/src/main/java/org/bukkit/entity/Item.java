// Stand-in for Bukkit: a dropped item; it moves by its velocity each tick.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    public Item(Location location, ItemStack item) {
        super(location, 0.25);
        this.item = item;
    }

    @Override
    public EntityType getType() {
        return EntityType.DROPPED_ITEM;
    }

    public ItemStack getItemStack() {
        return item;
    }

    public void setPickupDelay(int delay) {
        // The delay is only stored; nothing here delays pickup as Bukkit does.
        pickupDelay = delay;
    }

    @Override
    public void tick() {
        super.tick();
        location.add(getVelocity());
    }
}
