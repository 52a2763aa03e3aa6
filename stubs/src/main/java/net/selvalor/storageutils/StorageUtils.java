// Stand-in for the StorageUtils plug-in: JSON files, one a key, in a plug-in's data folder.
package net.selvalor.storageutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class StorageUtils {

    private static final StorageUtils instance = new StorageUtils();

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public static StorageUtils getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
