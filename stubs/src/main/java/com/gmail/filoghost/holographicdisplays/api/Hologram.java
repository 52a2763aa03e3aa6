// Stand-in for the HolographicDisplays plug-in's API.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Location;

/**
 * Declares only part of the plug-in's Hologram interface.
 */
public interface Hologram {

    Location getLocation();

    TextLine appendTextLine(String text);

    HologramLine getLine(int index);

    void removeLine(int index);

    int size();

    boolean isDeleted();
}
