/*
 * Holds one leaderboard's display name, two &-style colour codes and icon material; its ID is the
 * key LeaderboardRegister stores it under.
 */
package net.selvalor.leaderboards.struct;

import java.util.Locale;

import org.bukkit.Material;

public class Leaderboard {

    private final String name, primaryColor, secondaryColor;
    private final Material material;

    public Leaderboard(String name, String primaryColor, String secondaryColor, Material material) {
        this.name = name;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.material = material;
    }

    /**
     * Lower-cases with the root locale and drops spaces, e.g. "Envoys Opened" becomes
     * "envoysopened".
     */
    public String getID() {
        return getName().toLowerCase(Locale.ROOT).replace(" ", "");
    }

    public String getName() {
        return name;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public Material getMaterial() {
        return material;
    }

}
