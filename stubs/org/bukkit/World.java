/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit;

public class World {
    private final String name;

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
