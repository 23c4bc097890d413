// Stand-in for Bukkit: a flat world of blocks (grass below y 64) with its entities; explosions, lightning and sounds are printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Location spawn;
    private final List<Entity> entities = new ArrayList<Entity>();
    private final Map<String, Block> blocks = new HashMap<String, Block>();

    public World(String name, double spawnX, double spawnY, double spawnZ) {
        this.name = name;
        this.spawn = new Location(this, spawnX, spawnY, spawnZ);
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn.clone();
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        Block b = blocks.get(key);
        if (b == null) {
            blocks.put(key, b = new Block(y < 64 ? Material.GRASS : Material.AIR));
        }
        return b;
    }

    public List<Entity> getEntities() {
        return new ArrayList<Entity>(entities);
    }

    /** Puts an entity into the world, or takes it out: the stand-in's own bookkeeping. */
    public void setPresent(Entity entity, boolean present) {
        entities.remove(entity);
        if (present) {
            entities.add(entity);
        }
    }

    public Item dropItem(Location location, ItemStack item) {
        Item drop = new Item(location, item.clone());
        setPresent(drop, true);
        return drop;
    }

    /**
     * Power, fire and block breaking are ignored and true is always returned; Bukkit returns false
     * when the explosion is cancelled.
     */
    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        log("Explosion of power " + power + " at " + new Location(this, x, y, z));
        return true;
    }

    public void strikeLightning(Location loc) {
        log("Lightning strikes at " + loc);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        log("Sound " + sound + " at " + location);
    }

    /** One tick: every entity moves by its velocity (players are not moved) and effects wear off. */
    public void tick() {
        for (Entity e : getEntities()) {
            e.tick();
        }
    }

    private static void log(String text) {
        Bukkit.getServer().getLogger().info(text);
    }
}
