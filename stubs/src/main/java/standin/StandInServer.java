// Stand-in for the Minecraft server that loads the plug-in: plug-ins, one world, players, events, ticks and
// commands, driven by console lines. Its main is the start: see the README.
package standin;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import net.selvalor.tournaments.CrankedTournaments;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {

    private final File pluginsFolder;
    private final World world = () -> "world";
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    /** Every player that has joined, by UUID; online ones also by lower-case name. */
    private final Map<UUID, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
    public final Console console = new Console();
    private long currentTick;

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        server.enable(new CrankedTournaments(), "CrankedTournaments");
        server.enableFromPluginYml();
        server.tick(1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line.trim());
            } catch (RuntimeException exception) {
                System.out.println(exception);
            }
        }
        server.disableAll();
    }

    /**
     * One console line: /command, join, as, kill, click, wait or holograms (see the README).
     */
    public void handle(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join":
                join(words[1]);
                break;
            case "as":
                commandMap.dispatch(online(words[1]), line.substring(line.indexOf('/') + 1));
                break;
            case "kill":
                StandInPlayer victim = online(words[1]);
                victim.killer = words.length > 2 ? online(words[2]) : null;
                callEvent(new PlayerDeathEvent(victim));
                break;
            case "click":
                StandInPlayer clicker = online(words[1]);
                InventoryClickEvent click = new InventoryClickEvent(clicker.openInventory, Integer.parseInt(words[2]));
                callEvent(click);
                clicker.sendMessage("Click on slot " + words[2] + (click.isCancelled() ? " cancelled" : " allowed"));
                break;
            case "wait":
                tick(Long.parseLong(words[1]));
                break;
            case "holograms":
                for (JavaPlugin plugin : plugins) {
                    for (Hologram hologram : HologramsAPI.getHolograms(plugin)) {
                        System.out.println("Hologram of " + plugin.getName() + " at " + hologram.getLocation());
                        for (int i = 0; i < hologram.size(); i++) {
                            System.out.println("  " + ((TextLine) hologram.getLine(i)).getText());
                        }
                    }
                }
                break;
            default:
                if (line.startsWith("/")) {
                    commandMap.dispatch(console, line.substring(1));
                } else if (!line.isEmpty()) {
                    System.out.println("Unknown line: " + line);
                }
        }
    }

    private StandInPlayer online(String name) {
        StandInPlayer player = online.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /**
     * A player comes online, with the UUID an offline-mode server gives that name.
     */
    public StandInPlayer join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandInPlayer player = players.computeIfAbsent(uuid, id -> new StandInPlayer(name, id));
        online.put(name.toLowerCase(Locale.ROOT), player);
        return player;
    }

    public void enable(JavaPlugin plugin, String name) {
        plugin.init(this, name, new File(pluginsFolder, name));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * Enables the plug-in that the plugin.yml on the class path names, as a server reads it from the jar.
     */
    public JavaPlugin enableFromPluginYml() throws Exception {
        Properties description = new Properties();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main").trim()).newInstance();
        enable(plugin, description.getProperty("name").trim());
        return plugin;
    }

    public void disable(JavaPlugin plugin) {
        plugin.onDisable();
        callEvent(new PluginDisableEvent(plugin));
        listeners.values().removeIf(owner -> owner == plugin);
        tasks.removeIf(task -> task.plugin == plugin);
        plugins.remove(plugin);
    }

    public void disableAll() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            disable(plugins.get(i));
        }
    }

    public JavaPlugin getProvidingPlugin(Class<?> clazz) {
        JavaPlugin providing = null;
        for (JavaPlugin plugin : plugins) {
            if (plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
                providing = plugin;
            }
        }
        return providing;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    /**
     * Runs the given number of ticks, each running the tasks that are due.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.nextTick <= currentTick && tasks.contains(task)) {
                    task.nextTick += task.period;
                    task.runnable.run();
                }
            }
        }
    }

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), period));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /**
     * Hands the event to every @EventHandler method whose parameter accepts it.
     */
    public void callEvent(Event event) {
        // Handlers run in registration order and ignore priority and ignoreCancelled, unlike
        // Bukkit, which calls them by priority.
        for (Listener listener : new ArrayList<>(listeners.keySet())) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Player getPlayer(String name) {
        // Matches the exact name only, ignoring case; Bukkit's getPlayer also accepts the start of
        // an online player's name.
        return online.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * The player with that UUID; one that never joined has no name.
     */
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        StandInPlayer player = players.get(uuid);
        return player != null ? player : new StandInPlayer(null, uuid);
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // Any size is accepted here; Bukkit throws IllegalArgumentException unless the size is a
        // multiple of 9.
        return new Chest(holder, size, title);
    }

    public int broadcastMessage(String message) {
        for (StandInPlayer player : online.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return online.size();
    }

    private static class Task {

        private final Plugin plugin;
        private final Runnable runnable;
        private long nextTick;
        private final long period;

        Task(Plugin plugin, Runnable runnable, long nextTick, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    /**
     * A sender that prints each message it receives on standard output and keeps it.
     */
    public abstract static class Receiver implements CommandSender {

        public final List<String> messages = new ArrayList<>();

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            System.out.println("[" + getName() + "] " + message);
        }
    }

    /**
     * The console holds every permission.
     */
    public static class Console extends Receiver implements ConsoleCommandSender {

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    }

    /**
     * A player holds no permission.
     */
    public static class StandInPlayer extends Receiver implements Player {

        private final String name;
        private final UUID uuid;
        private Player killer;
        private Chest openInventory;

        StandInPlayer(String name, UUID uuid) {
            this.name = name;
            this.uuid = uuid;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public UUID getUniqueId() {
            return uuid;
        }

        @Override
        public Player getKiller() {
            return killer;
        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }

        @Override
        public boolean isSleeping() {
            return false;
        }

        /**
         * Shows the title and every filled slot: material, name and lore.
         */
        @Override
        public InventoryView openInventory(Inventory inventory) {
            // Only a Chest works here; any other Inventory throws ClassCastException.
            openInventory = (Chest) inventory;
            sendMessage("Opened '" + openInventory.title + "'");
            for (int slot = 0; slot < openInventory.items.length; slot++) {
                ItemStack item = openInventory.items[slot];
                if (item != null) {
                    sendMessage(" slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
                    for (String lore : item.getItemMeta().getLore()) {
                        sendMessage("   " + lore);
                    }
                }
            }
            // Returns null where Bukkit returns the view of the opened inventory.
            return null;
        }
    }

    public static class Chest implements Inventory {

        private final InventoryHolder holder;
        private final String title;
        private final ItemStack[] items;

        Chest(InventoryHolder holder, int size, String title) {
            this.holder = holder;
            this.items = new ItemStack[size];
            this.title = title;
        }

        @Override
        public InventoryHolder getHolder() {
            return holder;
        }

        @Override
        public ItemStack getItem(int index) {
            return items[index];
        }

        @Override
        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        @Override
        public void clear() {
            java.util.Arrays.fill(items, null);
        }
    }
}
