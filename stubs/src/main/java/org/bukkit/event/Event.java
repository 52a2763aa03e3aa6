// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.event;

public abstract class Event {
}
