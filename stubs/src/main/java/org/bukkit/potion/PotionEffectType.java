// Stand-in for Bukkit: the potion effects used.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, JUMP, CONFUSION, BLINDNESS, POISON
}
