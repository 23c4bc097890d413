// Stand-in for Bukkit: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
    private final Entity clicked;

    public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
        super(who);
        this.clicked = clickedEntity;
    }

    public Entity getRightClicked() {
        return clicked;
    }
}
