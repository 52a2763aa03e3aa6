// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.inventory;

public abstract class InventoryView {
}
