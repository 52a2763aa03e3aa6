// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.inventory;

public interface InventoryHolder {
}
