// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.MemorySection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

/** YAML files through snakeyaml. Item stacks are written as maps tagged "==: ItemStack" and read back as ItemStacks; arrays come back as lists. */
public class YamlConfiguration extends FileConfiguration {
    private static final String TYPE_KEY = "==", ITEM_TYPE = "ItemStack";

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        if (file.exists()) {
            try {
                c.load(file);
            } catch (IOException | RuntimeException e) {
                // Failures print to standard output instead of Bukkit's logger, and runtime
                // exceptions are caught too.
                System.out.println("[SEVERE] Cannot load " + file + ": " + e);
            }
        }
        return c;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration c = new YamlConfiguration();
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        try (reader) {
            for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
            c.loadFromString(sb.toString());
        } catch (IOException | RuntimeException e) {
            System.out.println("[SEVERE] Cannot load configuration from stream: " + e);
        }
        return c;
    }

    @Override
    public void loadFromString(String contents) {
        Object data;
        try {
            data = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (RuntimeException e) {
            // Bukkit's YamlConfiguration throws the checked InvalidConfigurationException here,
            // not IllegalArgumentException.
            throw new IllegalArgumentException("Invalid YAML: " + e.getMessage(), e);
        }
        if (data != null && !(data instanceof Map)) throw new IllegalArgumentException("Top level is not a map");
        map.clear();
        if (data != null) ((Map<?, ?>) data).forEach((k, v) -> set(String.valueOf(k), fromYaml(v)));
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object v) {
        if (v instanceof Map<?, ?> m) {
            // Only the ItemStack tag is turned back into an object; Bukkit's deserializes any
            // registered ConfigurationSerializable class.
            if (ITEM_TYPE.equals(m.get(TYPE_KEY))) return ItemStack.deserialize((Map<String, Object>) m);
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put(String.valueOf(k), fromYaml(x)));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object o : l) out.add(fromYaml(o));
            return out;
        }
        return v;
    }

    @Override
    public String saveToString() {
        if (map.isEmpty()) return "";
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        options.setWidth(Integer.MAX_VALUE);
        return new Yaml(new Representer(options), options).dump(toYaml(this));
    }

    private static Object toYaml(Object v) {
        if (v instanceof MemorySection s) {
            Map<String, Object> out = new LinkedHashMap<>();
            s.getValues(false).forEach((k, x) -> out.put(k, toYaml(x)));
            return out;
        }
        if (v instanceof ItemStack item) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put(TYPE_KEY, ITEM_TYPE);
            out.putAll(item.serialize());
            return out;
        }
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put(String.valueOf(k), toYaml(x)));
            return out;
        }
        if (v instanceof Object[] array) v = Arrays.asList(array);
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object o : l) out.add(toYaml(o));
            return out;
        }
        return v;
    }
}
