// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin owner;
    private final Object value;

    public FixedMetadataValue(Plugin owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object value() { return value; }

    /**
     * Unparsable text throws here; Bukkit gives 0.
     */
    @Override
    public double asDouble() { return value instanceof Number n ? n.doubleValue() : value instanceof String s ? Double.parseDouble(s.trim()) : 0; }

    @Override
    public Plugin getOwningPlugin() { return owner; }
}
