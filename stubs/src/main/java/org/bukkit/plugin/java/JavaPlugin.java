// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

/**
 * A plug-in's main class. The server names it and gives it the data folder plugins/<name> before onEnable.
 */
public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;

    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    /**
     * The plug-in whose classes clazz shares a class loader with; the last one enabled when several do.
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        // Gives null when no plug-in matches; Bukkit throws instead.
        return ((StandInServer) Bukkit.getServer()).getProvidingPlugin(clazz);
    }
}
