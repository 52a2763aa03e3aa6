/*
 * Counts player deaths and player kills: each death adds to the victim's death count, and a kill
 * is credited only when Bukkit reports a player killer.
 */
package net.selvalor.leaderboards.listeners;

import net.selvalor.leaderboards.LeaderboardsPlugin;
import net.selvalor.leaderboards.struct.PlayerStats;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

    private LeaderboardsPlugin plugin;

    public PlayerDeathListener(LeaderboardsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerDeathEvent(PlayerDeathEvent event) {
        if (event.getEntity() == null) {
            return;
        }

        // getPlayerStats creates a zeroed record if none is cached yet for this player.
        PlayerStats victimStats = plugin.getPlayerStatsManager().getPlayerStats(event.getEntity().getUniqueId());
        victimStats.incrementDeaths();

        // Deaths with no killing player stop here, after the death has already been counted.
        if (event.getEntity().getKiller() == null) {
            return;
        }

        PlayerStats killerStats = plugin.getPlayerStatsManager().getPlayerStats(event.getEntity().getKiller().getUniqueId());
        killerStats.incrementKills();
    }

}
