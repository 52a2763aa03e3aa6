/*
 * Builds leaderboard text from cached player stats. getUpdatedLeaderboardRankings maps each cached
 * player's UUID to the one stat that the leaderboard's ID selects. Both list builders pass that
 * map through SortUtils.sort, then number the entries in the returned map's iteration order and
 * stop at a fixed count. updateLeaderboard stores its list of up to ten rows in the shared
 * leaderboardListMap for later readers, while getTopThreeAsStrings returns its list to the caller.
 * Tournament stats are read from the tournaments plugin and fall back to zero.
 */
package net.selvalor.leaderboards;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.RandomUtils;
import net.selvalor.crankedutils.utils.SortUtils;
import net.selvalor.leaderboards.struct.Leaderboard;
import net.selvalor.leaderboards.struct.PlayerStats;
import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.objects.TournamentPlayer;

import org.bukkit.Bukkit;

public class LeaderboardsAPI {

    /**
     * Holds the last list built by updateLeaderboard for each leaderboard, with & color codes
     * still untranslated; each update replaces the whole list, and a leaderboard that was never
     * updated has no entry.
     */
    public static Map<Leaderboard, List<String>> leaderboardListMap = new HashMap<>();

    private static final DecimalFormat format = new DecimalFormat("#,###");
    private static final DecimalFormat decimalFormat = new DecimalFormat("#,###.#");

    /**
     * Delegates to the plugin's PlayerStatsManager, so it only works once the plugin's instance
     * has been set in onEnable.
     */
    public static PlayerStats getPlayerStats(UUID uuid){
        return LeaderboardsPlugin.getInstance().getPlayerStatsManager().getPlayerStats(uuid);
    }

    public static void updateLeaderboard(Leaderboard leaderboard){
        List<String> list = new ArrayList<>();

        // Rank order is whatever iteration order SortUtils.sort gives the returned map, because
        // the HashMap from getUpdatedLeaderboardRankings has no order of its own.
        Map<UUID, Double> map = SortUtils.sort(getUpdatedLeaderboardRankings(leaderboard));

        int index = 1;
        list.add("&8&m------------------");
        for (Map.Entry<UUID, Double> playerDoubleEntry : map.entrySet()) {

            // Whole numbers print with grouping and no fraction, so 1234.0 becomes "1,234"; other
            // values keep one decimal place, so 2.5 stays "2.5".
            String value = ((playerDoubleEntry.getValue() % 1) == 0) ? format.format(playerDoubleEntry.getValue().longValue()) : decimalFormat.format(playerDoubleEntry.getValue());

            // Names come from Bukkit's offline-player lookup, so players who are not online still
            // appear.
            list.add("&7" + index + ". " + leaderboard.getPrimaryColor() +Bukkit.getOfflinePlayer(playerDoubleEntry.getKey()).getName() + " &7[" + leaderboard.getSecondaryColor() + value + "&7]");
            // The post-increment compares before adding one, so the loop ends right after the
            // tenth row; fewer players give fewer rows, and an empty map leaves only the two
            // separator lines.
            if (index++ == 10) break;
        }
        list.add("&8&m------------------");


        leaderboardListMap.put(leaderboard, list);
    }

    public static List<String> getTopThreeAsStrings(Leaderboard leaderboard){
        List<String> list = new ArrayList<>();

        Map<UUID, Double> map = SortUtils.sort(getUpdatedLeaderboardRankings(leaderboard));

        int index = 1;
        // Only the header goes through CC.translate here; the rows keep their & codes, and each
        // row is indented by one space.
        list.add(CC.translate(leaderboard.getSecondaryColor() + "Top 3 '" + leaderboard.getName() + "' Leaderboard"));
        for (Map.Entry<UUID, Double> playerDoubleEntry : map.entrySet()) {

            String value = ((playerDoubleEntry.getValue() % 1) == 0) ? format.format(playerDoubleEntry.getValue().longValue()) : decimalFormat.format(playerDoubleEntry.getValue());

            list.add(" &7" + index + ". " + leaderboard.getPrimaryColor() +Bukkit.getOfflinePlayer(playerDoubleEntry.getKey()).getName() + " &7[" + leaderboard.getSecondaryColor() + value + "&7]");
            // Uses the same post-increment check as updateLeaderboard, so the loop stops after the
            // third row.
            if (index++ == 3) break;
        }

        return list;
    }



    /**
     * Looks the leaderboard up by ID in the register, then rebuilds it the same way as the
     * overload above.
     */
    public static void updateLeaderboard(String leaderboard){
        updateLeaderboard(LeaderboardsPlugin.getInstance().getLeaderboardRegister().getLeaderboardFromID(leaderboard));
    }

    public static Leaderboard selectRandomLeaderboard(){
        return (Leaderboard) RandomUtils.getRandomCollectionElement(LeaderboardsPlugin.getInstance().getLeaderboardRegister().getLeaderboards());
    }

    private static Map<UUID, Double> getUpdatedLeaderboardRankings(Leaderboard leaderboard) {
        Map<UUID, Double> map = new HashMap<>();

        // Lower-casing with Locale.ROOT makes the ID match the cases below whatever its letter
        // case and whatever the server's default locale.
        String leaderboardId = leaderboard.getID().toLowerCase(Locale.ROOT);

        // Every cached player gets an entry, zero values included; players who are not in the
        // stats cache are never ranked.
        for (PlayerStats playerStats : LeaderboardsPlugin.getInstance().getPlayerStatsManager().getCacheValues()) {
            switch (leaderboardId) {
                case "kills":
                    map.put(playerStats.getUuid(), (double) playerStats.getKills());
                    break;
                case "deaths":
                    map.put(playerStats.getUuid(), (double) playerStats.getDeaths());
                    break;
                // KDR, average XP per mob and shards spent are already doubles and may have
                // fractions, which is why the list builders format decimals; the other stats are
                // widened from whole numbers.
                case "kdr":
                    map.put(playerStats.getUuid(), playerStats.getKDR());
                    break;
                case "petuses":
                    map.put(playerStats.getUuid(), (double) playerStats.getPetsUsed());
                    break;
                case "staritemsapplied":
                    map.put(playerStats.getUuid(), (double) playerStats.getStarItemsApplied());
                    break;
                case "bosskills":
                    map.put(playerStats.getUuid(), (double) playerStats.getBossKills());
                    break;
                case "mobkills":
                    map.put(playerStats.getUuid(), (double) playerStats.getMobKills());
                    break;
                case "expgained":
                    map.put(playerStats.getUuid(), (double) playerStats.getExpGained());
                    break;
                case "envoysopened":
                    map.put(playerStats.getUuid(), (double) playerStats.getEnvoysOpened());
                    break;
                case "averagexppermob":
                    map.put(playerStats.getUuid(), playerStats.getAverageXPPerMobKilled());
                    break;
                case "coresbroken":
                    map.put(playerStats.getUuid(), (double) playerStats.getCoresBroken());
                    break;
                case "shardsspent":
                    map.put(playerStats.getUuid(), playerStats.getShardsSpent());
                    break;
                case "underworldmobskilled":
                    map.put(playerStats.getUuid(), (double) playerStats.getUnderworldMobsKilled());
                    break;
                case "underworldessencegained":
                    map.put(playerStats.getUuid(), (double) playerStats.getUnderworldEssenceGained());
                    break;
                case "underworldskipsused":
                    map.put(playerStats.getUuid(), (double) playerStats.getUnderworldSkipsUsed());
                    break;
                case "tournamentkills":
                    map.put(playerStats.getUuid(), getTournamentStat(playerStats.getUuid(), false));
                    break;
                case "tournamentwins":
                    map.put(playerStats.getUuid(), getTournamentStat(playerStats.getUuid(), true));
                    break;
                case "cratekeysopened":
                    map.put(playerStats.getUuid(), (double) playerStats.getCrateKeysOpened());
                    break;
                // An unknown ID adds nothing, so that leaderboard ends up with no rows.
                default:
                    break;
            }
        }

        return map;
    }

    /**
     * Returns tournament wins when wins is true and tournament kills otherwise, or 0 when the
     * tournaments plugin, its manager or the player's cached entry is missing.
     */
    private static double getTournamentStat(UUID uuid, boolean wins) {
        try {
            CrankedTournaments tournaments = CrankedTournaments.getInstance();
            if (tournaments == null || tournaments.getTournamentManager() == null) {
                return 0D;
            }

            // The tournament cache is keyed by the UUID's string form.
            TournamentPlayer tournamentPlayer = tournaments.getTournamentManager().getFromCache(uuid.toString());
            if (tournamentPlayer == null) {
                return 0D;
            }

            return wins ? tournamentPlayer.getTournamenWins() : tournamentPlayer.getKills();
        } catch (NoClassDefFoundError | NoSuchMethodError ignored) {
            //Older tournament builds may lack these classes or methods; treat the stat as zero.
            return 0D;
        }
    }




}
