/*
 * Checks the rules the job tests rely on. These are board ranking and number format, how the
 * register finds, removes and rebuilds boards, argument checks, permission and sender checks on
 * commands, and tournament boards when their plug-in is absent. Each test enables the plug-in
 * through ServerTest and reads the output line by line.
 */
package net.selvalor.leaderboards;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import net.selvalor.leaderboards.struct.Leaderboard;
import net.selvalor.leaderboards.struct.LeaderboardRegister;

import org.junit.Test;

import standin.StandInServer.StandInPlayer;

/**
 * The rules and error paths that the jobs rest on.
 */
public class RulesTest extends ServerTest {

    @Test
    public void boardsRankAtMostTenHighestFirstWithGroupedValues() throws Exception {
        enable();
        // Before anyone joins, the board has no rows at all.
        assertEquals(asList("", "Crate Keys Opened Leaderboard", SEPARATOR, SEPARATOR),
                console("/leaderboard print cratekeysopened"));
        for (int i = 1; i <= 11; i++) {
            // P1 to P11 get 1234 to 13574 keys, so P1 ranks eleventh and falls outside the top
            // ten.
            LeaderboardsAPI.getPlayerStats(server.join("P" + i).getUniqueId()).addCrateKeysOpened(i * 1234);
        }
        List<String> out = console("/leaderboard sync", "/leaderboard print cratekeysopened");
        // The 15 lines are the sync report, the blank line, the title, a separator, ten rows and
        // the closing separator.
        assertEquals(15, out.size());
        // Values are grouped by thousands with commas, so 13574 prints as 13,574.
        assertEquals("1. P11 [13,574]", out.get(4));
        assertEquals("10. P2 [2,468]", out.get(13));
        assertEquals(SEPARATOR, out.get(14));
    }

    @Test
    public void registerFindsBoardsByIdInAnyCaseOrByName() throws Exception {
        enable();
        LeaderboardRegister register = plugin.getLeaderboardRegister();
        Leaderboard bossKills = register.getLeaderboardFromID("BossKills");
        assertEquals("Boss Kills", bossKills.getName());
        assertSame(bossKills, register.getLeaderboardFromName("Boss Kills"));
        // IDs match in any case, but only as IDs; a display name is not an ID, so the lookup gives
        // null.
        assertNull(register.getLeaderboardFromID("Boss Kills"));
        register.unregister(bossKills);
        assertFalse(register.isLeaderboard("bosskills"));
        register.register(bossKills);
        assertTrue(register.isLeaderboard("bosskills"));
        register.reload();
        // reload replaces every board with a new object and restores the full set of 18.
        assertNotSame(bossKills, register.getLeaderboardFromID("bosskills"));
        assertEquals(18, register.getLeaderboards().size());
    }

    @Test
    public void registerRejectsANullOrEmptyName() throws Exception {
        enable();
        LeaderboardRegister register = plugin.getLeaderboardRegister();
        try {
            register.isLeaderboard(null);
            fail();
        } catch (IllegalArgumentException expected) {
            // Validate.notNull
        }
        try {
            register.getLeaderboardFromName("");
            fail();
        } catch (IllegalArgumentException expected) {
            // Validate.notEmpty
        }
    }

    @Test
    public void commandsRefuseWhatTheSenderMayNotDo() throws Exception {
        enable();
        StandInPlayer steve = server.join("Steve");
        String noPermission = "You don't have permission to execute this command!";
        // Steve lacks permission for sync and print, and each refusal is a single line.
        assertEquals(asList(noPermission, noPermission),
                received(steve, "as Steve /leaderboard sync", "as Steve /leaderboard print kills"));
        // The bare command opens a menu, which the console cannot do. A print without an ID is a
        // usage error.
        assertEquals(asList("Command can't be executed through the console!", "Wrong usage for the command!"),
                console("/leaderboard", "/leaderboard print"));
        // A name with no matching player opens the menu instead of a stats reply.
        assertEquals("Opened 'Leaderboards'", received(steve, "as Steve /leaderboard Herobrine").get(0));
    }

    @Test
    public void tournamentBoardsAreZeroWithoutTheTournamentPlugin() throws Exception {
        enable();
        server.join("Steve");
        // The board still ranks Steve, at 0, when CrankedTournaments is not enabled.
        assertEquals("1. Steve [0]", console("kill Steve", "/leaderboard sync", "/leaderboard print tournamentwins").get(4));
    }
}
