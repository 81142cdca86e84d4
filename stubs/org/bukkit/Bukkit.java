/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit;

import org.bukkit.inventory.Inventory;

/** Static access to the running stand-in server. */
public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    /**
     * The owner is ignored here, while Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
