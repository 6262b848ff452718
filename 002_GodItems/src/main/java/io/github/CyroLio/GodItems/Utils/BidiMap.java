/*
 * Wraps a HashMap from string keys to GodItem values and adds a reverse lookup that scans the
 * entries for a value's key.
 */
package io.github.CyroLio.GodItems.Utils;

import io.github.CyroLio.GodItems.items.GodItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class BidiMap {
    public HashMap<String, GodItem> Data = new HashMap<>();

    public void put(String key, GodItem value) {
        Data.put(key, value);
    }

    public GodItem get(String key) {
        return Data.get(key);
    }

    /**
     * Logs and returns null when no value equals the argument. Otherwise it scans the keys in
     * linear time and returns the first whose value is the same object, not merely equal.
     */
    public String getKey(GodItem value) {
        if (Data.containsValue(value) == false) {
            Bukkit.getConsoleSender().sendMessage("Error in BidiMap. map doesn't contain value");
            return null;
        }
        for (String key : Data.keySet()) {
            if (Data.get(key) == value) {
                return key;
            }
        }
        return null;
    }

    public Set<Map.Entry<String, GodItem>> entrySet() {
        return Data.entrySet();
    }

    public boolean containsValue(ItemStack value) {
        return Data.containsValue(value);
    }

    public boolean containsKey(String key) {
        return Data.containsKey(key);
    }

    public void remove(String key) {
        Data.remove(key);
    }
}
