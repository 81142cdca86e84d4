/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.potion;

public enum PotionEffectType {
    /**
     * Unlike Bukkit, only SLOW is defined.
     */
    SLOW
}
