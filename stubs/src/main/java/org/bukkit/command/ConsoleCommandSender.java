// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
