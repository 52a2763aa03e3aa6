// Stand-in for the Bukkit API (the Minecraft server).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ItemStack {

    private final Material type;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * Returns the stack's own meta, so edits apply without setItemMeta; Bukkit returns a copy each
     * call.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    /**
     * The display name, lore and tagged values of one item.
     */
    private static class Meta implements ItemMeta, PersistentDataContainer {

        private String displayName;
        private List<String> lore;
        private final Map<String, Object> data = new HashMap<>();

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            this.displayName = name;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        @Override
        public PersistentDataContainer getPersistentDataContainer() {
            return this;
        }

        @Override
        public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
            data.put(key.toString(), value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
            // The type is not checked here; Bukkit throws IllegalArgumentException on a mismatch.
            return (Z) data.get(key.toString());
        }
    }
}
