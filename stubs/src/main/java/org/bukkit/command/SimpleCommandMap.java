// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {

    protected final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Registers the label, its aliases and "prefix:label"; a later command takes over a label.
     */
    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        // Bukkit instead keeps a taken label for the earlier command and returns false, so the
        // newer command gets only prefix:label.
        knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ":" + label.toLowerCase(Locale.ROOT), command);
        knownCommands.put(label.toLowerCase(Locale.ROOT), command);
        for (String alias : command.getAliases()) {
            knownCommands.put(alias.toLowerCase(Locale.ROOT), command);
        }
        return true;
    }

    @Override
    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Runs a command line without its leading '/'; false when no command has that label.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        Command command = getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }
}
