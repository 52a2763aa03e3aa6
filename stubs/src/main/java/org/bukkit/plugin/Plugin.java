// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    Server getServer();
}
