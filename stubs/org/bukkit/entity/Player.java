/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/** An online player; what the player would see is printed after the player's name. */
public class Player {
    private final Server server;
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final List<PotionEffect> effects = new ArrayList<>();
    private Location location;
    private Inventory openInventory;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private boolean op;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    private void show(String what) {
        System.out.println(name + " " + what);
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    /** Operators hold every permission; other players hold none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        messages.add(message);
        show("<- " + message);
    }

    /** Every message this player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location to) {
        location = to;
        show("is now at " + to);
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
        show("gets effect " + effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }

    /** Opens the inventory and prints it slot by slot: slot, material, display name. */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        show("opens " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + " " + item);
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
        show("closes the inventory");
    }

    /** The player's own inventory. */
    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory this player has open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
