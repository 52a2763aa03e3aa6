// Stand-in for the HolographicDisplays plug-in's API.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {

    private static final List<TextHologram> holograms = new ArrayList<>();

    public static Hologram createHologram(Plugin plugin, Location location) {
        TextHologram hologram = new TextHologram(plugin, location);
        holograms.add(hologram);
        return hologram;
    }

    public static Collection<Hologram> getHolograms(Plugin plugin) {
        return holograms.stream().filter(hologram -> hologram.plugin == plugin).collect(Collectors.toList());
    }

    private static class TextHologram implements Hologram {

        private final Plugin plugin;
        private final Location location;
        private final List<TextLine> lines = new ArrayList<>();

        TextHologram(Plugin plugin, Location location) {
            this.plugin = plugin;
            this.location = location;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public TextLine appendTextLine(String text) {
            TextLine line = new TextLine() {
                private String lineText = text;

                @Override
                public String getText() {
                    return lineText;
                }

                @Override
                public void setText(String text) {
                    lineText = text;
                }
            };
            lines.add(line);
            return line;
        }

        @Override
        public HologramLine getLine(int index) {
            return lines.get(index);
        }

        @Override
        public void removeLine(int index) {
            lines.remove(index);
        }

        @Override
        public int size() {
            return lines.size();
        }

        @Override
        public boolean isDeleted() {
            // Always false in this stub, which has no delete(); in HolographicDisplays a hologram
            // reports true once it is deleted.
            return false;
        }
    }
}
