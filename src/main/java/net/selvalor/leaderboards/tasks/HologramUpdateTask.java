/*
 * On each run, rewrites the plugin's hologram to show one leaderboard chosen by
 * selectRandomLeaderboard: a header line followed by that leaderboard's cached lines from
 * LeaderboardsAPI.leaderboardListMap. The hologram is resized to exactly the needed line count
 * before any text is set, so leftover lines from a longer board do not remain.
 */
package net.selvalor.leaderboards.tasks;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.util.Collections;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.leaderboards.LeaderboardsPlugin;
import net.selvalor.leaderboards.struct.Leaderboard;

import org.bukkit.scheduler.BukkitRunnable;

public class HologramUpdateTask extends BukkitRunnable {

    private final LeaderboardsPlugin plugin = LeaderboardsPlugin.getInstance();

    @Override
    public void run() {
        Hologram hologram = plugin.getHologram();

        // Returns before selectRandomLeaderboard is called when there is no live hologram or no
        // registered leaderboard.
        if (hologram == null || hologram.isDeleted()
            || plugin.getLeaderboardRegister().getLeaderboards().isEmpty()) {
            return;
        }

        Leaderboard activeLeaderboard = LeaderboardsAPI.selectRandomLeaderboard();
        List<String> cachedList = LeaderboardsAPI.leaderboardListMap.get(activeLeaderboard);

        // With no cached list yet, a single placeholder line is shown, giving a two-line hologram.
        if (cachedList == null) {
            cachedList = Collections.singletonList("&7Leaderboard data is loading...");
        }

        // One header line plus one line per entry
        int maxLines = cachedList.size() + 1;

        // For example, five cached entries need six lines, so a three-line hologram gets three
        // blank lines appended.
        while (hologram.size() < maxLines) {
            hologram.appendTextLine("");
        }

        while (hologram.size() > maxLines) {
            hologram.removeLine(hologram.size() - 1);
        }

        // The casts to TextLine rely on every line being a text line, which is what appendTextLine
        // adds.
        TextLine headerLine = (TextLine) hologram.getLine(0);
        String header = CC.translate(activeLeaderboard.getSecondaryColor() + "&l" + activeLeaderboard.getName() + " Leaderboard");
        headerLine.setText(header);

        for (int i = 0; i < cachedList.size(); i++) {
            TextLine textLine = (TextLine) hologram.getLine(i + 1);
            textLine.setText(CC.translate(cachedList.get(i)));
        }
    }
}
