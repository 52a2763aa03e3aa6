// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit;

public enum ChatColor {
    /**
     * Has no colour constants, unlike Bukkit's ChatColor.
     */
    ;

    /**
     * Turns altColorChar followed by a colour or format code into the '§' code.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1) {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
