/*
 * Handles the /leaderboard command, also reachable as /leaderboards, through the mattstudios
 * command framework. With no argument it opens the leaderboards inventory, and with a player
 * argument it sends that player's stat lines to the sender. The admin-only sync subcommand
 * rebuilds every leaderboard list and creates a fresh inventory. The print subcommand broadcasts
 * one stored list to the whole server, so it shows results as of the last rebuild.
 */
package net.selvalor.leaderboards.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.leaderboards.LeaderboardsPlugin;
import net.selvalor.leaderboards.inventory.LeaderboardsInventory;
import net.selvalor.leaderboards.struct.Leaderboard;
import net.selvalor.leaderboards.struct.PlayerStats;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("leaderboard")
@Alias("leaderboards")
public class LeaderboardCommand extends CommandBase {

    private final LeaderboardsPlugin plugin;

    public LeaderboardCommand(LeaderboardsPlugin plugin) {
        this.plugin = plugin;
    }

    @Default
    public void defaultCommand(Player sender, @Optional Player toFind){
        // Without a target the sender gets the inventory UI; otherwise the target's stats are
        // looked up by UUID in the stats manager.
        if (toFind == null) {
            LeaderboardsInventory leaderboardsInventory = plugin.getLeaderboardsInventory();
            leaderboardsInventory.getUI().open(sender);
            return;
        }

        PlayerStats playerStats = plugin.getPlayerStatsManager().getPlayerStats(toFind.getUniqueId());
        for (String statString : playerStats.getAllStats()) {
            sender.sendMessage(statString);
        }
    }

    @SubCommand("sync")
    @Permission("cranked.admin")
    public void syncCommand(CommandSender commandSender){
        // The reported time covers rebuilding every list and creating the new inventory.
        long startTime = System.currentTimeMillis();

        for (Leaderboard leaderboard : LeaderboardsPlugin.getInstance().getLeaderboardRegister().getLeaderboards()) {
            LeaderboardsAPI.updateLeaderboard(leaderboard);
        }
        // The new inventory is created only after every list has been rebuilt.
        LeaderboardsPlugin.getInstance().setLeaderboardsInventory(new LeaderboardsInventory());
        commandSender.sendMessage(CC.translate("&aLeaderboards synced in " + (System.currentTimeMillis() - startTime) + "ms"));
    }

    @SubCommand("print")
    @Permission("cranked.admin")
    public void print(CommandSender commandSender, String leaderboardId){
        Leaderboard leaderboard = plugin.getLeaderboardRegister().getLeaderboardFromID(leaderboardId);
        Bukkit.broadcastMessage("");
        Bukkit.broadcastMessage(CC.translate(leaderboard.getSecondaryColor() + leaderboard.getName() + " Leaderboard"));
        // Reads the stored list from leaderboardListMap instead of recomputing it from current
        // stats.
        for (String string : LeaderboardsAPI.leaderboardListMap.get(leaderboard)) {
            Bukkit.broadcastMessage(CC.translate(string));
        }
    }
}
