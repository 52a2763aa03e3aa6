/*
 * Stores PlayerStats records through NewSaveLoadManager using the shared Gson and the "data/"
 * path, with UUID keys written as their string form and parsed back.
 */
package net.selvalor.leaderboards.struct;

import java.util.UUID;

import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.struct.NewSaveLoadManager;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerStatsManager extends NewSaveLoadManager<UUID, PlayerStats> {

    public PlayerStatsManager(JavaPlugin plugin) {
        super(plugin, StorageUtils.getInstance().getGson(), "data/", PlayerStats.class);
    }


    @Override
    public String serialize(UUID uuid) {
        return uuid.toString();
    }

    @Override
    public UUID deserialize(String value) {
        return UUID.fromString(value);
    }

    /**
     * Creates and caches a zeroed record for an unknown UUID, so the first lookup for any player
     * starts from zero counts.
     */
    public PlayerStats getPlayerStats(UUID uuid) {
        if (!containsKey(uuid)) {
            PlayerStats playerStats = new PlayerStats(uuid);
            addToCache(playerStats);
        }

        return getFromCache(uuid);
    }

}
