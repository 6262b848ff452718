// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;

public final class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();
    /**
     * Only these three constants exist in this stub, so getByName gives null for every other
     * enchantment name that Bukkit defines.
     */
    public static final Enchantment PROTECTION_ENVIRONMENTAL = of("PROTECTION_ENVIRONMENTAL", "protection"),
            DURABILITY = of("DURABILITY", "unbreaking"), LOYALTY = of("LOYALTY", "loyalty");
    private final String name;
    private final NamespacedKey key;

    private Enchantment(String name, String key) {
        this.name = name;
        this.key = NamespacedKey.minecraft(key);
    }

    private static Enchantment of(String name, String key) {
        Enchantment e = new Enchantment(name, key);
        BY_NAME.put(name, e);
        return e;
    }

    public static Enchantment getByName(String name) { return BY_NAME.get(name); }

    public String getName() { return name; }

    public NamespacedKey getKey() { return key; }

    @Override
    public String toString() { return "Enchantment[" + key + ", " + name + "]"; }
}
