/*
 * Runs the leaderboards plug-in end to end. Each test calls enable() from ServerTest, drives the
 * server with lines such as kill, wait, as, click and leaderboard commands, and then checks the
 * text the console or a player received. The tests show the shape of a board print: a blank line,
 * the title, a separator, the ranked rows and a closing separator. On a fresh print the first row
 * is therefore at index 3, and it sits later when earlier lines ran in the same console call.
 * Boards show stored values, which change only on a sync or a scheduled update.
 */
package net.selvalor.leaderboards;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.selvalor.leaderboards.inventory.LeaderboardsInventory;
import net.selvalor.leaderboards.struct.PlayerStats;
import net.selvalor.tournaments.CrankedTournaments;

import org.junit.Test;

import standin.StandInServer.StandInPlayer;

/**
 * One test a job of shared/JOBS.md, through the plug-in as the stand-in server loads it.
 */
public class JobsTest extends ServerTest {

    @Test
    public void startRegistersBoardsCommandsTasksAndHologram() throws Exception {
        enable();
        // The register holds 18 boards; RulesTest expects the same count after a reload.
        assertEquals(18, plugin.getLeaderboardRegister().getLeaderboards().size());
        assertNotNull(plugin.getLeaderboardsInventory());
        Hologram hologram = HologramsAPI.getHolograms(plugin).iterator().next();
        // assertSame: the hologram was made at the very Location object the register holds, not at
        // an equal copy.
        assertSame(plugin.getLeaderboardRegister().getHologramLocation(), hologram.getLocation());
        // The hologram already has 12 lines on the first tick, before any board has rotated into
        // it.
        assertEquals(12, hologram.size());
        // The plural label reaches the same command as /leaderboard, and sync replies on the
        // console.
        assertTrue(console("/leaderboards sync").get(0).startsWith("Leaderboards synced in"));
    }

    @Test
    public void deathsCountForTheVictimAndTheCreditedKiller() throws Exception {
        enable();
        server.join("Steve");
        server.join("Alex");
        // 'kill Alex Steve' kills Alex with Steve credited, and 'kill Alex' kills him with no
        // killer, so Alex ends with 2 deaths and Steve with 1 kill.
        List<String> out = console("kill Alex Steve", "kill Alex", "/leaderboard sync", "/leaderboard print kills",
                "/leaderboard print deaths");
        // Index 0 is the sync report, since the kill lines send the console nothing. A board lists
        // every online player, so Alex appears with 0 kills.
        assertEquals(asList("", "Kills Leaderboard", SEPARATOR, "1. Steve [1]", "2. Alex [0]", SEPARATOR), out.subList(1, 7));
        // Indices 7 to 9 are the deaths print's blank line, title and separator.
        assertEquals(asList("1. Alex [2]", "2. Steve [0]"), out.subList(10, 12));
    }

    @Test
    public void statsFromOtherPluginsFeedTheirBoards() throws Exception {
        enable();
        PlayerStats stats = LeaderboardsAPI.getPlayerStats(server.join("Steve").getUniqueId());
        Runnable[] increments = {stats::incrementPetsUsed, stats::incrementStarItemsApplied, stats::incrementEnvoysOpened,
                stats::incrementBossKills, stats::incrementCoresBroken, stats::incrementUnderworldSkipsUsed,
                stats::incrementUnderworldMobsKilled};
        // Increment i runs i + 1 times: pets used reaches 1, star items applied 2, and so on up to
        // underworld mobs killed at 7, which matches the values checked below.
        for (int i = 0; i < increments.length; i++) {
            for (int n = 0; n <= i; n++) {
                increments[i].run();
            }
        }
        stats.addMobsKilled(8);
        // 80 EXP over 8 mobs gives the expected average EXP per mob of 10.
        stats.addEXPGained(80);
        // Fractional values print as they are, so 2.5 stays 2.5.
        stats.addShardsSpent(2.5);
        stats.addUnderworldEssenceGained(11);
        stats.addCrateKeysOpened(12);
        // Values set through the API reach the boards only after this sync.
        console("/leaderboard sync");
        for (String board : new String[] {"petuses 1", "staritemsapplied 2", "envoysopened 3", "bosskills 4",
                "coresbroken 5", "underworldskipsused 6", "underworldmobskilled 7", "mobkills 8", "expgained 80",
                "averagexppermob 10", "shardsspent 2.5", "underworldessencegained 11", "cratekeysopened 12"}) {
            String[] idAndValue = board.split(" ");
            // Each print is its own console call, so its first row is at index 3; the board string
            // serves as the failure message.
            assertEquals(board, "1. Steve [" + idAndValue[1] + "]", console("/leaderboard print " + idAndValue[0]).get(3));
        }
    }

    @Test
    public void boardsUpdateOnTheFirstTickThenEvery6000Ticks() throws Exception {
        enable();
        server.join("Steve");
        LeaderboardsInventory menu = plugin.getLeaderboardsInventory();
        // enable() ran tick 1, and the first update found no deaths. 5999 more ticks end at tick
        // 6000, one short of the next update.
        console("kill Steve", "wait 5999");
        // A board with no ranked rows prints only the blank line, the title and two separators.
        assertEquals(asList("", "Deaths Leaderboard", SEPARATOR, SEPARATOR), console("/leaderboard print deaths"));
        console("wait 1");
        assertEquals("1. Steve [1]", console("/leaderboard print deaths").get(3));
        // The scheduled update also rebuilds the menu, so the inventory object changes.
        assertNotSame(menu, plugin.getLeaderboardsInventory());
    }

    @Test
    public void playerStatsCommandSendsOneLineEach() throws Exception {
        enable();
        StandInPlayer steve = server.join("Steve");
        server.join("Alex");
        // 'as Steve' runs the command as that player. Steve receives Alex's stats, and the kill
        // line sends him nothing, so the header comes first.
        List<String> seen = received(steve, "kill Alex Steve", "as Steve /leaderboard Alex");
        assertEquals(18, seen.size());
        assertEquals("Player Stats: Alex", seen.get(0));
        assertEquals("Deaths: [1]", seen.get(2));
    }

    @Test
    public void syncRefreshesEveryBoardAndTheMenu() throws Exception {
        enable();
        server.join("Steve");
        LeaderboardsInventory menu = plugin.getLeaderboardsInventory();
        List<String> out = console("kill Steve", "/leaderboard sync", "/leaderboard print deaths");
        // The sync report gives the elapsed time in whole milliseconds.
        assertTrue(out.get(0).matches("Leaderboards synced in \\d+ms"));
        // Index 4 follows the sync line and the print's blank line, title and separator.
        assertEquals("1. Steve [1]", out.get(4));
        // Sync rebuilds the menu just as the scheduled update does.
        assertNotSame(menu, plugin.getLeaderboardsInventory());
    }

    @Test
    public void printBroadcastsTheStoredBoardToEveryone() throws Exception {
        enable();
        StandInPlayer steve = server.join("Steve");
        console("kill Steve", "/leaderboard sync");
        // The print reaches every player, so Steve gets it even though the console ran it.
        assertEquals(asList("", "Deaths Leaderboard", SEPARATOR, "1. Steve [1]", SEPARATOR),
                received(steve, "/leaderboard print deaths"));
    }

    @Test
    public void hologramShowsARandomBoardAfter60Ticks() throws Exception {
        enable();
        server.join("Steve");
        // enable() ran tick 1, so 58 more ticks end at tick 59 and the first line is still blank.
        console("kill Steve", "/leaderboard sync", "wait 58");
        Hologram hologram = HologramsAPI.getHolograms(plugin).iterator().next();
        assertEquals("", text(hologram, 0));
        // Tick 60 puts a randomly chosen board on the hologram.
        console("wait 1");
        String name = text(hologram, 0).replace(" Leaderboard", "");
        List<String> board = console("/leaderboard print " + plugin.getLeaderboardRegister().getLeaderboardFromName(name).getID());
        // The hologram holds the print without its leading blank line: title, separator, rows,
        // separator.
        assertEquals(board.size() - 1, hologram.size());
        for (int i = 1; i < hologram.size(); i++) {
            // Hologram line i matches print line i + 1, because the print has the extra blank line
            // first.
            assertEquals(board.get(i + 1), text(hologram, i));
        }
    }

    private static String text(Hologram hologram, int line) {
        // Drops each '§' together with the character after it, so lines compare as plain text.
        return ((TextLine) hologram.getLine(line)).getText().replaceAll("\u00A7.", "");
    }

    @Test
    public void chatBroadcastShowsTheTopThreeOfARandomBoard() throws Exception {
        enable();
        // A board lists every online player, so four players give any chosen board at least three
        // rows.
        for (String name : new String[] {"A", "B", "C", "D"}) {
            server.join(name);
        }
        // A dies twice to B, and B dies once to C.
        console("kill A B", "kill A B", "kill B C");
        // Tick 6001 both updates the boards and broadcasts; the console gets exactly the header
        // and three rows.
        List<String> out = console("wait 6000");
        assertEquals(4, out.size());
        Matcher header = Pattern.compile("Top 3 '(.+)' Leaderboard").matcher(out.get(0));
        assertTrue(header.matches());
        // The header names the board, and the board's ID gives a fresh print to compare against.
        List<String> board = console("/leaderboard print " + plugin.getLeaderboardRegister().getLeaderboardFromName(header.group(1)).getID());
        for (int i = 1; i < 4; i++) {
            // Broadcast rows are the board's first three rows, indices 3 to 5 of the print, each
            // with a leading space.
            assertEquals(" " + board.get(i + 2), out.get(i));
        }
        // No message kept an untranslated '&' colour code.
        assertTrue(server.console.messages.stream().noneMatch(message -> message.contains("&")));
    }

    @Test
    public void tournamentBoardsReadTheTournamentPlugin() throws Exception {
        StandInPlayer steve = server.join("Steve");
        File players = new File(folder.getRoot(), "CrankedTournaments/players");
        players.mkdirs();
        // The file is written before CrankedTournaments is enabled, because its manager reads the
        // players folder only in onEnable. The file name is the player's UUID, which becomes the
        // key.
        Files.write(new File(players, steve.getUniqueId() + ".json").toPath(),
                "{\"kills\": 5, \"tournamentWins\": 2}".getBytes(StandardCharsets.UTF_8));
        // The tournament plug-in is enabled before enable(), so its data is in place when the
        // boards first update.
        server.enable(new CrankedTournaments(), "CrankedTournaments");
        enable();
        List<String> out = console("kill Steve", "/leaderboard sync", "/leaderboard print tournamentkills",
                "/leaderboard print tournamentwins");
        // Indices 4 and 9 come from the sync line followed by two prints of five lines, each with
        // one row.
        assertEquals("1. Steve [5]", out.get(4));
        assertEquals("1. Steve [2]", out.get(9));
    }

    @Test
    public void statsAreSavedOnDisableAndLoadedOnTheNextStart() throws Exception {
        enable();
        StandInPlayer steve = server.join("Steve");
        console("kill Steve");
        // Disabling saves Steve's stats before the new plug-in instance below loads them.
        server.disable(plugin);
        assertTrue(new File(folder.getRoot(), "Leaderboards/data/" + steve.getUniqueId() + ".json").isFile());
        enable();
        // No sync runs here: the first tick of enable() ranks the reloaded stats.
        assertEquals("1. Steve [1]", console("/leaderboard print deaths").get(3));
    }

    @Test
    public void kdrAndAverageExpPerMobAreDerivedFromTheCounters() throws Exception {
        enable();
        StandInPlayer steve = server.join("Steve");
        server.join("Alex");
        server.join("Bob");
        // Steve kills Alex 9 times and Bob kills Steve 4 times. server.handle is used because the
        // output of these lines is not needed.
        for (int i = 0; i < 9; i++) {
            server.handle("kill Alex Steve");
        }
        for (int i = 0; i < 4; i++) {
            server.handle("kill Steve Bob");
        }
        PlayerStats stats = LeaderboardsAPI.getPlayerStats(steve.getUniqueId());
        stats.addMobsKilled(1);
        stats.addEXPGained(1);
        List<String> seen = received(steve, "as Steve /leaderboard Steve", "as Steve /leaderboard Alex",
                "as Steve /leaderboard Bob");
        // Each stats reply is 18 lines, with KDR at offset 3 and average EXP per mob at offset 10.
        // Steve's KDR is 9 / 4 = 2.25, and his average is 1 EXP over 1 mob = 1.0.
        assertEquals(asList("KDR: [2.25]", "Average EXP Per Mob: [1.0]"), asList(seen.get(3), seen.get(10)));
        // Alex has no kills and no mobs killed, so both values are 0.0.
        assertEquals(asList("KDR: [0.0]", "Average EXP Per Mob: [0.0]"), asList(seen.get(21), seen.get(28)));
        // Bob's KDR is at 36 + 3. He has 4 kills and no deaths, so the KDR equals his kill count,
        // 4.0.
        assertEquals("KDR: [4.0]", seen.get(39));
        // The board shows the same average as 1, without the decimal that the stats line has.
        assertEquals("1. Steve [1]", console("/leaderboard sync", "/leaderboard print averagexppermob").get(4));
    }
}
