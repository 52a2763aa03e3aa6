// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

    private List<String> aliases = new ArrayList<>();

    /**
     * The command map files a command under the labels it is registered with, so the name is not kept.
     */
    protected Command(String name) {
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }

    /**
     * Drops every label that leads to this command.
     */
    public boolean unregister(CommandMap commandMap) {
        // Bukkit's unregister only detaches the command and leaves its labels in the map.
        return ((SimpleCommandMap) commandMap).knownCommands.values().removeIf(command -> command == this);
    }
}
