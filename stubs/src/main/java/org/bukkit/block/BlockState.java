// Stand-in for Bukkit: the state of a block.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Material getType() {
        return block.getType();
    }
}
