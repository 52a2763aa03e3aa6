/*
 * Holds the leaderboards in a map keyed by their IDs, plus a hologram location, and exposes the
 * most recently constructed instance through a static accessor. initialize registers a fixed list
 * of eighteen leaderboards, reload clears the map and runs that list again, and lookups go either
 * by ID or by a display name normalized into an ID. The constructor must run before getInstance is
 * used, since until then the accessor returns null.
 */
package net.selvalor.leaderboards.struct;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public class LeaderboardRegister {

    /**
     * Set by each constructor call, so a second instance replaces the one getInstance returns.
     */
    private static LeaderboardRegister instance;

    private final Map<String, Leaderboard> leaderboards;
    private Location hologramLocation;

    public LeaderboardRegister() {
        instance = this;
        this.leaderboards = new HashMap<>();
        // Default position in the world named "world", resolved when the register is constructed;
        // setHologramLocation replaces it.
        this.hologramLocation = new Location(Bukkit.getWorld("world"), -18.5, 193.8, -6.5);
    }

    public void initialize() {
        registerAll(
                new Leaderboard("Kills", "&2", "&a", Material.DIAMOND_SWORD),
                new Leaderboard("KDR", "&3", "&b", Material.IRON_SWORD),
                new Leaderboard("Deaths", "&4", "&c", Material.REDSTONE),
                new Leaderboard("Envoys Opened", "&6", "&e", Material.CHEST),
                new Leaderboard("Boss Kills", "&4", "&c", Material.DRAGON_EGG),
                new Leaderboard("Mob Kills", "&1", "&3", Material.BLAZE_POWDER),
                new Leaderboard("EXP Gained", "&6", "&e", Material.EXP_BOTTLE),
                new Leaderboard("Pet Uses", "&3", "&b", Material.EGG),
                new Leaderboard("Star Items Applied", "&5", "&d", Material.NETHER_STAR),
                new Leaderboard("Average XP Per Mob", "&e", "&6", Material.BLAZE_ROD),
                new Leaderboard("Cores Broken", "&e", "&6", Material.BEACON),
                new Leaderboard("Shards Spent", "&3", "&b", Material.PRISMARINE_SHARD),
                new Leaderboard("Tournament Kills", "&e", "&6", Material.STONE_SWORD),
                new Leaderboard("Tournament Wins", "&4", "&c", Material.DIAMOND),
                new Leaderboard("Underworld Mobs Killed", "&c", "&4", Material.EYE_OF_ENDER),
                new Leaderboard("Underworld Skips Used", "&b", "&3", Material.PRISMARINE_CRYSTALS),
                new Leaderboard("Crate Keys Opened", "&a", "&2", Material.TRIPWIRE_HOOK),
                new Leaderboard("Underworld Essence Gained", "&3", "&b", Material.FEATHER)
        );
    }

    public void registerAll(Leaderboard... leaderboards) {
        for (Leaderboard leaderboard : leaderboards) {
            register(leaderboard);
        }
    }

    /**
     * Leaderboards with the same ID overwrite each other: a later one whose name matches ignoring
     * case and spaces replaces the earlier entry.
     */
    public void register(Leaderboard leaderboard) {
        try {
            this.leaderboards.put(leaderboard.getID(), leaderboard);
        } catch (Exception exception) {
            Bukkit.getLogger().warning("Failed to register Leaderboard " + leaderboard.getID());
            System.out.println(exception.getMessage());
        }
    }

    public void unregisterAll() {
        leaderboards.clear();
    }

    public void unregister(Leaderboard leaderboard) {
        leaderboards.remove(leaderboard.getID());
    }

    /**
     * Anything registered outside initialize is dropped, since the map is cleared and only the
     * fixed list comes back.
     */
    public void reload() {
        unregisterAll();
        this.initialize();
    }

    public boolean isLeaderboard(String name) {
        return this.getLeaderboardFromID(name) != null;
    }

    /**
     * Only lower-cases the argument and does not strip spaces, so "KDR" finds its entry but "Boss
     * Kills" does not; getLeaderboardFromName handles display names. Null or empty input fails
     * Validate with an IllegalArgumentException.
     */
    public Leaderboard getLeaderboardFromID(String name) {
        Validate.notNull(name);
        Validate.notEmpty(name);

        return leaderboards.get(name.toLowerCase());
    }

    public Leaderboard getLeaderboardFromName(String name) {
        Validate.notNull(name);
        Validate.notEmpty(name);

        name = getLeaderboardIDFromName(name);

        return leaderboards.get(name.toLowerCase());
    }

    public String getLeaderboardIDFromName(String name) {
        return name.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /**
     * Read-only view over the map's values, so it reflects later registrations and has no fixed
     * order.
     */
    public Collection<Leaderboard> getLeaderboards() {
        return Collections.unmodifiableCollection(this.leaderboards.values());
    }

    public static LeaderboardRegister getInstance() {
        return instance;
    }

    public void setHologramLocation(Location hologramLocation) {
        this.hologramLocation = hologramLocation;
    }

    public Location getHologramLocation() {
        return hologramLocation;
    }

}
