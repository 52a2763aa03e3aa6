/*
 * Per-player counters for each tracked statistic, keyed by the player's UUID so the storage
 * manager can save and load them. Listeners and other code raise counters through the increment
 * and add methods, and the getters plus the derived KDR and average-XP values feed the stats
 * listing built by getAllStats.
 */
package net.selvalor.leaderboards.struct;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.storageutils.struct.NewKeyToSave;

import org.bukkit.Bukkit;

public class PlayerStats implements NewKeyToSave<UUID> {

    private UUID uuid;
    private int kills, deaths, petsUsed, starItemsApplied, envoysOpened, bossKills, coresBroken, underworldMobsKilled, underworldEssenceGained, underworldSkipsUsed, crateKeysOpened;
    private long mobKills, expGained;
    private double shardsSpent;

    /**
     * Every counter starts at zero, so a fresh record reports a KDR of 0.0 and an average XP of
     * 0.0.
     */
    public PlayerStats(UUID uuid) {
        this.uuid = uuid;
        this.kills = 0;
        this.deaths = 0;
        this.petsUsed = 0;
        this.starItemsApplied = 0;
        this.envoysOpened = 0;
        this.bossKills = 0;
        this.mobKills = 0L;
        this.expGained = 0L;
        this.coresBroken = 0;
        this.shardsSpent = 0;
        this.underworldMobsKilled = 0;
        this.underworldEssenceGained = 0;
        this.underworldSkipsUsed = 0;
        this.crateKeysOpened = 0;
    }

    /**
     * Builds &-coded lines in a fixed order ending with a blank line, then runs each through
     * CC::translate; the header names the player through Bukkit's offline-player lookup, so it
     * works when the player is not online.
     */
    public List<String> getAllStats() {
        List<String> allStats = new ArrayList<>();
        allStats.add("&6Player Stats: " + Bukkit.getOfflinePlayer(uuid).getName());
        allStats.add("&2Kills: &7[&a" + kills + "&7]");
        allStats.add("&4Deaths: &7[&c" + deaths + "&7]");
        allStats.add("&3KDR: &7[&b" + getKDR() + "&7]");
        allStats.add("&3Pets Used: &7[&b" + petsUsed + "&7]");
        allStats.add("&5Star Items Applied: &7[&d" + starItemsApplied + "&7]");
        allStats.add("&6Envoys Opened: &7[&e" + envoysOpened + "&7]");
        allStats.add("&4Boss Kills: &7[&c" + bossKills + "&7]");
        allStats.add("&1Mob Kills: &3[&a" + mobKills + "&7]");
        allStats.add("&6EXP Gained: &7[&e" + expGained + "&7]");
        allStats.add("&eAverage EXP Per Mob: &7[&6" + getAverageXPPerMobKilled() + "&7]");
        allStats.add("&eCores Broken: &7[&6" + coresBroken + "&7]");
        allStats.add("&6Shards Spent: &7[&e" + shardsSpent + "&7]");
        allStats.add("&cUnderworld Mobs Killed: &7[&4" + underworldMobsKilled + "&7]");
        allStats.add("&3Underworld Essence Gained: &7[&b" + underworldEssenceGained + "&7]");
        allStats.add("&bUnderworld Skips Used: &7[&3" + underworldSkipsUsed + "&7]");
        allStats.add("&aCrate Keys Opened: &7[&2" + crateKeysOpened + "&7]");
        allStats.add("");
        return allStats.stream().map(CC::translate).collect(Collectors.toList());
    }


    /**
     * With zero or one death the KDR is just the kill count, e.g. 7 kills and 1 death gives 7.0,
     * as does 7 kills with none; otherwise it is kills divided by deaths, e.g. 10 kills and 4
     * deaths gives 2.5, and no kills gives 0.0.
     */
    public double getKDR() {
        if (deaths <= 1) {
            return kills;
        }

        if (kills == 0) {
            return 0.0D;
        }

        return (double) kills / deaths;
    }

    /**
     * Guards against dividing by zero mob kills, which would give NaN or infinity; e.g. 1500 EXP
     * over 60 mob kills gives 25.0.
     */
    public double getAverageXPPerMobKilled() {
        if (mobKills == 0) {
            return 0.0D;
        }

        return (double) expGained / mobKills;
    }

    public void incrementKills() {
        this.kills++;
    }

    public void incrementDeaths() {
        this.deaths++;
    }

    public void incrementPetsUsed() {
        this.petsUsed++;
    }

    public void incrementStarItemsApplied() {
        this.starItemsApplied++;
    }

    public void incrementEnvoysOpened() {
        this.envoysOpened++;
    }

    public void incrementBossKills() {
        this.bossKills++;
    }

    public void incrementCoresBroken() {
        this.coresBroken++;
    }

    public void incrementUnderworldSkipsUsed() {
        this.underworldSkipsUsed++;
    }

    public void incrementUnderworldMobsKilled() {
        this.underworldMobsKilled++;
    }

    /**
     * Adds the amount as given, widening it into the long total; unlike the increment methods,
     * these take a count so a batch can be recorded in one call.
     */
    public void addMobsKilled(int mobsKilled) {
        this.mobKills += mobsKilled;
    }

    public void addShardsSpent(double shardsSpent) {
        this.shardsSpent += shardsSpent;
    }

    public void addEXPGained(int expGained) {
        this.expGained += expGained;
    }

    public void addUnderworldEssenceGained(int essenceGained) {
        this.underworldEssenceGained += essenceGained;
    }

    public void addCrateKeysOpened(int crateKeysOpened) {
        this.crateKeysOpened += crateKeysOpened;
    }

    /**
     * getKey and getUuid return the same field, so setKey changes what both return.
     */
    @Override
    public UUID getKey() {
        return uuid;
    }

    @Override
    public void setKey(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getKills() {
        return kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getPetsUsed() {
        return petsUsed;
    }

    public int getStarItemsApplied() {
        return starItemsApplied;
    }

    public int getEnvoysOpened() {
        return envoysOpened;
    }

    public int getBossKills() {
        return bossKills;
    }

    public long getMobKills() {
        return mobKills;
    }

    public long getExpGained() {
        return expGained;
    }

    public int getCoresBroken() {
        return coresBroken;
    }

    public double getShardsSpent() {
        return shardsSpent;
    }

    public int getUnderworldMobsKilled() {
        return underworldMobsKilled;
    }

    public int getUnderworldEssenceGained() {
        return underworldEssenceGained;
    }

    public int getUnderworldSkipsUsed() {
        return underworldSkipsUsed;
    }

    public int getCrateKeysOpened() {
        return crateKeysOpened;
    }

}
