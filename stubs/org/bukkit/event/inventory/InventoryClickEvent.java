/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A player clicked a slot while an inventory was open: in it, in their own, or outside both. */
public class InventoryClickEvent extends Event {
    private final Player who;
    private final Inventory inventory;
    private final Inventory clicked;
    private final ItemStack item;

    public InventoryClickEvent(Player who, Inventory inventory, Inventory clicked, ItemStack item) {
        this.who = who;
        this.inventory = inventory;
        this.clicked = clicked;
        this.item = item;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory whose slot was clicked, or null outside both. */
    public Inventory getClickedInventory() {
        return clicked;
    }

    public ItemStack getCurrentItem() {
        return item;
    }
}
