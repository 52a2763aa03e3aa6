// Stand-in for the CrankedUtils plug-in's helpers.
package net.selvalor.crankedutils.utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SortUtils {

    /**
     * The entries ordered by value, highest first.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sort(Map<K, V> map) {
        Map<K, V> sorted = new LinkedHashMap<>();
        map.entrySet().stream()
                .sorted(Collections.reverseOrder(Map.Entry.comparingByValue()))
                .forEachOrdered(entry -> sorted.put(entry.getKey(), entry.getValue()));
        return sorted;
    }
}
