// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, DISPENSER, WORKBENCH, PLAYER, BREWING, HOPPER
}
