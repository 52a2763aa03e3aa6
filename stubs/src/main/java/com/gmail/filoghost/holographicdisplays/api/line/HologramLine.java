// Stand-in for the HolographicDisplays plug-in's API.
package com.gmail.filoghost.holographicdisplays.api.line;

public interface HologramLine {
}
