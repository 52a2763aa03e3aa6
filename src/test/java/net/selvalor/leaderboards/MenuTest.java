/*
 * Opens the leaderboards menu as a player after one death and checks it through the lines Steve
 * receives. The test covers the inventory title, one slot per board with that board's rows in its
 * lore, and that clicking a slot is cancelled.
 */
package net.selvalor.leaderboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import standin.StandInServer.StandInPlayer;

/**
 * On its own, since the menu library binds its click listener to the first server of the JVM.
 */
public class MenuTest extends ServerTest {

    @Test
    public void menuShowsEveryBoardWithItsTopTenAndCancelsClicks() throws Exception {
        enable();
        StandInPlayer steve = server.join("Steve");
        List<String> seen = received(steve, "kill Steve", "/leaderboard sync", "as Steve /leaderboard", "click Steve 0");
        assertEquals("Opened 'Leaderboards'", seen.get(0));
        assertEquals(18, seen.stream().filter(line -> line.startsWith(" slot ")).count());
        assertTrue(seen.contains(" slot 0: DIAMOND_SWORD Kills Leaderboard"));
        // Lore rows are indented three spaces.
        assertTrue(seen.contains("   1. Steve [1]"));
        assertEquals("Click on slot 0 cancelled", seen.get(seen.size() - 1));
    }
}
