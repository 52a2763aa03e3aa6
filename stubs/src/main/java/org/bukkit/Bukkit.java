// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

    private static StandInServer server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(StandInServer server) {
        // Replaces any earlier server, whereas Bukkit's setServer throws once a server is already
        // set.
        Bukkit.server = server;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static String getBukkitVersion() {
        return "1.16.5-R0.1-SNAPSHOT";
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return server.getOfflinePlayer(uuid);
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return server.createInventory(holder, size, title);
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }
}
