/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
