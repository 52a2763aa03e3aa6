// Stand-in for the StorageUtils plug-in: JSON files, one a key, in a plug-in's data folder.
package net.selvalor.storageutils.struct;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Caches values by key, and loads and saves them as one JSON file a value, named by the serialized key.
 */
public abstract class NewSaveLoadManager<K, V extends NewKeyToSave<K>> {

    private final Map<K, V> cache = new HashMap<>();
    private final Gson gson;
    private final File folder;
    private final Class<V> type;

    public NewSaveLoadManager(JavaPlugin plugin, Gson gson, String folder, Class<V> type) {
        this.gson = gson;
        this.folder = new File(plugin.getDataFolder(), folder);
        this.type = type;
    }

    public abstract String serialize(K key);

    public abstract K deserialize(String value);

    public boolean containsKey(K key) {
        return cache.containsKey(key);
    }

    public void addToCache(V value) {
        cache.put(value.getKey(), value);
    }

    public V getFromCache(K key) {
        return cache.get(key);
    }

    public Collection<V> getCacheValues() {
        return cache.values();
    }

    public void loadAll() {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                V value = gson.fromJson(reader, type);
                value.setKey(deserialize(file.getName().substring(0, file.getName().length() - 5)));
                addToCache(value);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    public void saveAll() {
        folder.mkdirs();
        for (V value : cache.values()) {
            try {
                File file = new File(folder, serialize(value.getKey()) + ".json");
                Files.write(file.toPath(), gson.toJson(value).getBytes(StandardCharsets.UTF_8));
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }
}
