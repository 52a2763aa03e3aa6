// Stand-in for the CrankedUtils plug-in's helpers.
package net.selvalor.crankedutils.utils.items;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final Material material;
    private String name;
    private List<String> lore = new ArrayList<>();

    public ItemBuilder(Material material, String name) {
        this.material = material;
        this.name = name;
    }

    public ItemBuilder addLoreLine(String line) {
        lore.add(line);
        return this;
    }

    /**
     * Translates the '&' colour codes of the name and lore.
     */
    public ItemBuilder colorize() {
        name = CC.translate(name);
        lore = lore.stream().map(CC::translate).collect(Collectors.toList());
        return this;
    }

    public ItemStack build() {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(new ArrayList<>(lore));
        item.setItemMeta(meta);
        return item;
    }
}
