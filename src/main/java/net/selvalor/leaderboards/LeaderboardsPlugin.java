/*
 * Plugin entry point that wires the leaderboard system together on enable and saves stats on
 * disable. The static instance is set first because LeaderboardsAPI and the commands reach
 * everything through getInstance. The register is initialized before the stats manager loads and
 * before the hologram is created at the register's location. Three repeating tasks then run on the
 * server scheduler, and onDisable writes all stats back before dropping the manager.
 */
package net.selvalor.leaderboards;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.leaderboards.commands.LeaderboardCommand;
import net.selvalor.leaderboards.inventory.LeaderboardsInventory;
import net.selvalor.leaderboards.listeners.PlayerDeathListener;
import net.selvalor.leaderboards.struct.LeaderboardRegister;
import net.selvalor.leaderboards.struct.PlayerStatsManager;
import net.selvalor.leaderboards.tasks.BroadcastRandomLeaderboardTask;
import net.selvalor.leaderboards.tasks.HologramUpdateTask;
import net.selvalor.leaderboards.tasks.LeaderboardUpdateTask;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LeaderboardsPlugin extends JavaPlugin {

    /**
     * Not assigned in onEnable; the sync subcommand sets a new one through
     * setLeaderboardsInventory.
     */
    private LeaderboardsInventory leaderboardsInventory;
    private static LeaderboardsPlugin instance;
    private CommandManager commandManager;
    private LeaderboardRegister leaderboardRegister;
    private PlayerStatsManager playerStatsManager;
    private Hologram hologram;

    @Override
    public void onEnable() {
        instance = this;
        commandManager = new CommandManager(this);
        commandManager.register(new LeaderboardCommand(this));
        leaderboardRegister = new LeaderboardRegister();
        leaderboardRegister.initialize();
        playerStatsManager = new PlayerStatsManager(this);
        playerStatsManager.loadAll();
        // Runs on the next tick and then every 6000 ticks, which is five minutes at 20 ticks per
        // second.
        new LeaderboardUpdateTask().runTaskTimer(this, 0, 6000);
        hologram = HologramsAPI.createHologram(this, getLeaderboardRegister().getHologramLocation());
        // Reserves twelve blank lines up front, which equals the longest list updateLeaderboard
        // builds: ten rows plus two separators.
        for (int i = 0; i < 12; i++) {
            hologram.appendTextLine("");
        }

        registerListeners();
        // First run after 60 ticks (three seconds), then every 200 ticks (ten seconds).
        new HologramUpdateTask().runTaskTimer(this, 60, 200);
        // Starts after 6000 ticks (5 minutes) and repeats every 6000 ticks.
        new BroadcastRandomLeaderboardTask().runTaskTimer(this, 6000, 6000);
    }


    private void registerListeners() {
        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new PlayerDeathListener(this), this);
    }

    @Override
    public void onDisable() {
        // Stats are written back while the manager is still referenced, and only then is the field
        // cleared.
        playerStatsManager.saveAll();
        playerStatsManager = null;
    }

    public LeaderboardsInventory getLeaderboardsInventory() {
        return leaderboardsInventory;
    }

    public void setLeaderboardsInventory(LeaderboardsInventory leaderboardsInventory) {
        this.leaderboardsInventory = leaderboardsInventory;
    }

    public static LeaderboardsPlugin getInstance() {
        return instance;
    }

    public LeaderboardRegister getLeaderboardRegister() {
        return leaderboardRegister;
    }

    public PlayerStatsManager getPlayerStatsManager() {
        return playerStatsManager;
    }

    public Hologram getHologram() {
        return hologram;
    }

}
