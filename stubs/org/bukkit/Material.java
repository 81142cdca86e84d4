/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit;

/** The item types the plug-in's menu uses. */
public enum Material {
    EMPTY_MAP, STAINED_GLASS_PANE, CAKE, GLASS, DIAMOND_SWORD, SKULL_ITEM, REDSTONE, EMERALD, BOOK, ENDER_PEARL,
    YELLOW_FLOWER
}
