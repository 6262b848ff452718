// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.configuration.file.FileConfiguration;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final FileConfiguration root;
    private final String fullPath;

    protected MemorySection() {
        root = (FileConfiguration) this;
        fullPath = "";
    }

    protected MemorySection(MemorySection parent, String key) {
        root = parent.root;
        fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            keys.add(k);
            if (deep && v instanceof MemorySection s) s.getKeys(true).forEach(sub -> keys.add(k + "." + sub));
        });
        return keys;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((k, v) -> {
            values.put(k, v);
            if (deep && v instanceof MemorySection s) s.getValues(true).forEach((sk, sv) -> values.put(k + "." + sk, sv));
        });
        return values;
    }

    @Override
    public boolean contains(String path) { return get(path) != null; }

    @Override
    public boolean isSet(String path) { return get(path, null) != null; }

    @Override
    public Object get(String path) {
        FileConfiguration defaults = root.getDefaults();
        return get(path, defaults == null ? null : defaults.get(fullPath.isEmpty() ? path : fullPath + "." + path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        MemorySection s = this;
        int dot;
        while ((dot = path.indexOf('.')) >= 0) {
            // The separator is fixed to '.', unlike Bukkit, whose configuration options can set
            // another path separator.
            if (!(s.map.get(path.substring(0, dot)) instanceof MemorySection child)) return def;
            s = child;
            path = path.substring(dot + 1);
        }
        Object v = s.map.get(path);
        return v == null ? def : v;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.lastIndexOf('.');
        MemorySection s = this;
        if (dot >= 0) {
            s = value == null ? (MemorySection) getConfigurationSectionHere(path.substring(0, dot)) : (MemorySection) createSection(path.substring(0, dot));
            if (s == null) return;
            path = path.substring(dot + 1);
        }
        if (value == null) {
            s.map.remove(path);
        } else if (value instanceof ConfigurationSection || value instanceof Map) {
            MemorySection child = new MemorySection(s, path);
            s.map.put(path, child);
            Map<?, ?> values = value instanceof ConfigurationSection cs ? cs.getValues(false) : (Map<?, ?>) value;
            values.forEach((k, v) -> child.set(String.valueOf(k), v));
        } else {
            s.map.put(path, value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        MemorySection s = this;
        for (String key : path.split("\\.")) {
            MemorySection parent = s;
            // An existing section at the last key is kept with its values; Bukkit's createSection
            // puts a new empty section there.
            s = parent.map.get(key) instanceof MemorySection child ? child : new MemorySection(parent, key);
            parent.map.put(key, s);
        }
        return s;
    }

    private ConfigurationSection getConfigurationSectionHere(String path) {
        return get(path, null) instanceof MemorySection s ? s : null;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        // When only the defaults hold a section, their own section object comes back; Bukkit
        // instead creates a section at this path.
        return get(path) instanceof ConfigurationSection s ? s : null;
    }

    @Override
    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : v.toString();
    }

    @Override
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

    @Override
    public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }

    @Override
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    @Override
    public List<?> getList(String path) { return get(path) instanceof List<?> l ? l : null; }

    @Override
    public String toString() { return getClass().getSimpleName() + "[path='" + fullPath + "']"; }
}
