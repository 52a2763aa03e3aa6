// Stand-in for the HolographicDisplays plug-in's API.
package com.gmail.filoghost.holographicdisplays.api.line;

public interface TextLine extends HologramLine {

    String getText();

    void setText(String text);
}
