// Stand-in for Bukkit: a block of the stand-in world; a sign block keeps four lines.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    final String[] lines = {"", "", "", ""};
    private Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public BlockState getState() {
        return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
    }
}
