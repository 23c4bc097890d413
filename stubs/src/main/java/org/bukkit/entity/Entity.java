// Stand-in for Bukkit: something in a world, with a place, a velocity and a height (a player is 1.8 blocks tall).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public abstract class Entity {
    protected Location location;
    private final double height;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;
    private boolean removed;

    protected Entity(Location location, double height) {
        this.location = location.clone();
        this.height = height;
    }

    public abstract EntityType getType();

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        // Always true here. Bukkit refuses, returning false, for a dead entity or one with a
        // passenger.
        location = to.clone();
        return true;
    }

    public Vector getVelocity() {
        // Hands back the stored vector, unlike Bukkit, which returns a new one on each call.
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public boolean isDead() {
        return removed;
    }

    public void remove() {
        removed = true;
        getWorld().setPresent(this, false);
    }

    /** The other entities whose place (feet to head) lies within x, y, z blocks of this one's. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (Entity e : getWorld().getEntities()) {
            Location l = e.location;
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getZ() - location.getZ()) <= z
                    && l.getY() + e.height >= location.getY() - y && l.getY() <= location.getY() + height + y) {
                near.add(e);
            }
        }
        return near;
    }

    public void tick() {
        if (fireTicks > 0) {
            fireTicks--;
        }
    }
}
