// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Runs after delay ticks, then every period ticks, until the plug-in is disabled.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        ((StandInServer) Bukkit.getServer()).runTaskTimer(plugin, this, delay, period);
    }
}
