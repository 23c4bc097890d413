// Stand-in for Bukkit: a player, played from the stand-in console; messages to it are printed as [NAME] text.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender, InventoryHolder {
    /** The permissions granted (the console's "perm"); an operator has every one. */
    public final Set<String> permissions = new HashSet<String>();
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
    private final Spigot spigot = new Spigot();
    private boolean op, sneaking;
    private double health = 20, healthScale = 20;
    private int foodLevel = 20, level;
    private float saturation = 5;
    private Inventory open;
    private Player killer;

    public Player(String name, Location location) {
        super(location, 1.8);
        this.name = name;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().getLogger().info("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String node) {
        // Permission defaults are ignored. In Bukkit, a node declared default true passes for
        // anyone, and one declared default false fails even for an operator.
        return op || permissions.contains(node);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public double getHealth() {
        return health;
    }

    /** At 0 the player dies: a PlayerDeathEvent, its message printed unless null, inventory and effects emptied. */
    public void setHealth(double health) {
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20, but was " + health);
        }
        boolean alive = this.health > 0;
        this.health = health;
        if (alive && health == 0) {
            PlayerDeathEvent event = new PlayerDeathEvent(this, name + (killer == null ? " died" : " was slain by " + killer.getName()));
            Bukkit.getPluginManager().callEvent(event);
            if (event.getDeathMessage() != null) {
                Bukkit.getServer().getLogger().info(event.getDeathMessage());
            }
            // The items vanish here, unlike Bukkit, which drops the event's drop list into the
            // world.
            inventory.clear();
            inventory.setArmorContents(new ItemStack[4]);
            effects.clear();
            open = null;
        }
    }

    @Override
    public boolean isDead() {
        return health <= 0 || super.isDead();
    }

    public void damage(double amount) {
        setHealth(Math.max(0, health - amount));
    }

    public void damage(double amount, Entity source) {
        if (source instanceof Player) {
            killer = (Player) source;
        }
        damage(amount);
    }

    public Player getKiller() {
        return killer;
    }

    public double getHealthScale() {
        return healthScale;
    }

    public void setHealthScale(double scale) {
        // Any value is kept, unlike Bukkit, which rejects a scale of zero or less.
        healthScale = scale;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float value) {
        saturation = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public Location getEyeLocation() {
        // Ignores sneaking, which in Bukkit lowers the eyes by 0.08.
        return getLocation().add(new Vector(0, 1.62, 0));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Deprecated
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /**
     * Empty here; Bukkit resends the inventory to the client.
     */
    @Deprecated
    public void updateInventory() {
    }

    public void openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired, unlike Bukkit.
        open = inventory;
    }

    public void closeInventory() {
        open = null;
    }

    /** The inventory the player has open, or null. */
    public Inventory getOpenInventory() {
        // Null when nothing is open, unlike Bukkit, which always returns a view, showing the
        // player's own inventory in that case.
        return open;
    }

    /** As in Bukkit 1.8, an effect of a type the player already has is not replaced. */
    public boolean addPotionEffect(PotionEffect effect) {
        if (effects.containsKey(effect.getType())) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<PotionEffect>(effects.values());
    }

    @Override
    public void tick() {
        super.tick();
        for (PotionEffect e : getActivePotionEffects()) {
            effects.remove(e.getType());
            if (e.getDuration() > 1) {
                effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier()));
            }
        }
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        /** Brings a dead player back: a PlayerRespawnEvent, then full health and food at the respawn location. */
        public void respawn() {
            if (health > 0) {
                return;
            }
            PlayerRespawnEvent event = new PlayerRespawnEvent(Player.this, getWorld().getSpawnLocation());
            Bukkit.getPluginManager().callEvent(event);
            health = 20;
            foodLevel = 20;
            killer = null;
            teleport(event.getRespawnLocation());
            Bukkit.getServer().getLogger().info(name + " respawned at " + getLocation());
        }
    }
}
