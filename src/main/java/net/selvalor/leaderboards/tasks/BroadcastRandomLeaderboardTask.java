/*
 * Broadcasts to every online player the lines that LeaderboardsAPI.getTopThreeAsStrings builds for
 * the leaderboard returned by selectRandomLeaderboard.
 */
package net.selvalor.leaderboards.tasks;

import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.leaderboards.struct.Leaderboard;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class BroadcastRandomLeaderboardTask extends BukkitRunnable {

    @Override
    public void run() {
        Leaderboard randomLeaderboard = LeaderboardsAPI.selectRandomLeaderboard();
        List<String> topThree = LeaderboardsAPI.getTopThreeAsStrings(randomLeaderboard);

        for (String s : topThree) {
            // Each line is translated through CC.translate and sent as its own broadcast message.
            Bukkit.broadcastMessage(CC.translate(s));
        }
    }
}
