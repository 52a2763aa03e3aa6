// Stand-in for the CrankedUtils plug-in's helpers.
package net.selvalor.crankedutils.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {

    public static Object getRandomCollectionElement(Collection<?> collection) {
        return new ArrayList<>(collection).get(ThreadLocalRandom.current().nextInt(collection.size()));
    }
}
