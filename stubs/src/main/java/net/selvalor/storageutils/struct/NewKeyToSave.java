// Stand-in for the StorageUtils plug-in: JSON files, one a key, in a plug-in's data folder.
package net.selvalor.storageutils.struct;

/**
 * A value saved under a key; the key is set from the file name on load.
 */
public interface NewKeyToSave<K> {

    K getKey();

    void setKey(K key);
}
