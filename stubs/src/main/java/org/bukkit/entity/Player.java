// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {

    /**
     * The player credited with this player's last death, or null.
     */
    Player getKiller();
}
