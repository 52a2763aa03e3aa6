// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.event;

public interface Listener {
}
