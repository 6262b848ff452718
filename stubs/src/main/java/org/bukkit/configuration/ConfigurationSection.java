// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** A tree of values addressed by dotted paths ("a.b.c"). Getters fall back to the root's defaults. */
public interface ConfigurationSection {
    /** Keys in file order; deep = also the nested paths. */
    Set<String> getKeys(boolean deep);

    Map<String, Object> getValues(boolean deep);

    /** Set here or in the defaults. */
    boolean contains(String path);

    /** Set here (defaults not counted). */
    boolean isSet(String path);

    Object get(String path);

    Object get(String path, Object def);

    /** null removes the path; a section or map becomes a section. */
    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    ConfigurationSection getConfigurationSection(String path);

    String getString(String path);

    int getInt(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    List<?> getList(String path);
}
