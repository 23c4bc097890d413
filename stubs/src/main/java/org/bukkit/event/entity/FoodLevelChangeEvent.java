// Stand-in for Bukkit: a player's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
    private final Player entity;
    private int level;

    public FoodLevelChangeEvent(Player what, int level) {
        this.entity = what;
        this.level = level;
    }

    /**
     * Bukkit's returns HumanEntity; this stub returns Player.
     */
    public Player getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return level;
    }

    public void setFoodLevel(int level) {
        this.level = level;
    }
}
