/*
 * Builds a three-row menu with one item per registered leaderboard, showing its material,
 * secondary colour and name, with lore lines taken from LeaderboardsAPI.leaderboardListMap. Items
 * are added only in the constructor, so a menu reflects the data as it stood when it was built.
 */
package net.selvalor.leaderboards.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.text.DecimalFormat;
import java.util.Collection;

import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.leaderboards.struct.Leaderboard;
import net.selvalor.leaderboards.struct.LeaderboardRegister;

public class LeaderboardsInventory {

    private static final DecimalFormat format = new DecimalFormat("#,###");
    private static final DecimalFormat decimalFormat = new DecimalFormat("#,###.#");

    private final Gui leaderboardInventory;

    /**
     * Read during field initialization, before the constructor body runs, so a LeaderboardRegister
     * must already have been constructed.
     */
    Collection<Leaderboard> allLeaderboards = LeaderboardRegister.getInstance().getLeaderboards();

    public Gui getUI() {
        return this.leaderboardInventory;
    }


    public LeaderboardsInventory() {
        this.leaderboardInventory = new Gui(3, "Leaderboards");
        // Cancelling every click keeps players from taking items out of the menu.
        leaderboardInventory.setDefaultClickAction(event -> event.setCancelled(true));

        for (Leaderboard leaderboard : allLeaderboards) {
            addLeaderboardItemToInventory(leaderboard);
        }
    }

    private void addLeaderboardItemToInventory(Leaderboard leaderboard) {
        ItemBuilder itemBuilder = new ItemBuilder(leaderboard.getMaterial(), leaderboard.getSecondaryColor() + leaderboard.getName() + " Leaderboard");
        for (String string : LeaderboardsAPI.leaderboardListMap.get(leaderboard)) {
            itemBuilder.addLoreLine(string);
        }
        // Each item fills the next free slot, so the order follows the register's HashMap
        // iteration rather than registration order.
        leaderboardInventory.addItem(new GuiItem(itemBuilder.colorize().build()));
    }


}
