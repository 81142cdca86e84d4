/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.event;

public interface Listener {
}
