// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot of the inventory a player has open.
 */
public class InventoryClickEvent extends Event {

    private final Inventory inventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Inventory inventory, int slot) {
        this.inventory = inventory;
        this.slot = slot;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Same as getInventory here; in Bukkit a click outside the window gives null.
     */
    public Inventory getClickedInventory() {
        return inventory;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
