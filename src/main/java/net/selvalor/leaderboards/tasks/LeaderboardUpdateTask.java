/*
 * Refreshes every registered leaderboard through LeaderboardsAPI.updateLeaderboard. It then builds
 * a new LeaderboardsInventory and installs it on the plugin in place of the previous one.
 */
package net.selvalor.leaderboards.tasks;

import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.leaderboards.LeaderboardsPlugin;
import net.selvalor.leaderboards.inventory.LeaderboardsInventory;
import net.selvalor.leaderboards.struct.Leaderboard;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class LeaderboardUpdateTask extends BukkitRunnable {

    @Override
    public void run() {
        for (Leaderboard leaderboard : LeaderboardsPlugin.getInstance().getLeaderboardRegister().getLeaderboards()) {
            LeaderboardsAPI.updateLeaderboard(leaderboard);
        }

        // Runs after the loop, so the inventory is rebuilt once per run, after every
        // updateLeaderboard call has returned.
        updateInventory();
    }

    private void updateInventory() {
        Bukkit.getLogger().info("[Leaderboard] Started updating leaderboard inventory");
        LeaderboardsInventory newInventory = new LeaderboardsInventory();
        LeaderboardsPlugin.getInstance().setLeaderboardsInventory(newInventory);
        Bukkit.getLogger().info("[Leaderboard] Finished updating leaderboard inventory");
    }
}
