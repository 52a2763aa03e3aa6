// Stand-in for the CrankedUtils plug-in's helpers.
package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

public class CC {

    /**
     * '&' colour codes to '§' codes.
     */
    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
