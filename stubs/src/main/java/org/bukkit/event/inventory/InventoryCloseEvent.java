// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event {
}
