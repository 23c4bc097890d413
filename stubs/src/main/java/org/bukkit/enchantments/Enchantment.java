// Stand-in for Bukkit: the enchantments used (recorded on the stack, not simulated).
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, PROTECTION_FALL, DAMAGE_ALL, DURABILITY, ARROW_DAMAGE, ARROW_INFINITE
}
