// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit;

public interface World {

    String getName();
}
