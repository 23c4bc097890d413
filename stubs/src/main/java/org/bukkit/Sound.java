// Stand-in for Bukkit: the sounds played (printed, not heard).
package org.bukkit;

public enum Sound {
    ARROW_HIT
}
