// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        // Bukkit lowercases and validates both parts; this stub does neither.
        this.key = plugin.getName() + ":" + key;
    }

    @Override
    public String toString() {
        return key;
    }
}
