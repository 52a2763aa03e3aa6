// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
}
