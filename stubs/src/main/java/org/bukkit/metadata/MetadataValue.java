// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();

    double asDouble();

    Plugin getOwningPlugin();
}
