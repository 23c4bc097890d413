// Stand-in for Bukkit: the materials used, with their 1.8 ids and stack sizes.
package org.bukkit;

public enum Material {
    /**
     * Only these materials exist here; Bukkit's enum lists every block and item.
     */
    AIR(0, 0), GRASS(2, 64), BEDROCK(7, 64), SIGN_POST(63, 64), WALL_SIGN(68, 64),
    BOW(261, 1), ARROW(262, 64), IRON_SWORD(267, 1), STONE_SWORD(272, 1), DIAMOND_SWORD(276, 1),
    BOWL(281, 64), MUSHROOM_SOUP(282, 1), DIAMOND_HOE(293, 1),
    LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1), LEATHER_LEGGINGS(300, 1), LEATHER_BOOTS(301, 1),
    CHAINMAIL_HELMET(302, 1), CHAINMAIL_CHESTPLATE(303, 1), CHAINMAIL_LEGGINGS(304, 1), CHAINMAIL_BOOTS(305, 1),
    IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1), IRON_LEGGINGS(308, 1), IRON_BOOTS(309, 1),
    DIAMOND_HELMET(310, 1), DIAMOND_CHESTPLATE(311, 1), DIAMOND_LEGGINGS(312, 1), DIAMOND_BOOTS(313, 1),
    GOLD_HELMET(314, 1), BLAZE_ROD(369, 64), SKULL_ITEM(397, 64), NETHER_STAR(399, 64);

    private final int id;
    private final int maxStack;

    Material(int id, int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
