// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public final class CraftBlockData implements BlockData {
    private final Material material;

    public CraftBlockData(Material material) {
        if (!material.isBlock()) throw new IllegalArgumentException(material + " is not a block");
        this.material = material;
    }

    @Override
    public Material getMaterial() { return material; }

    /**
     * Returns this rather than a copy, as the server would.
     */
    @Override
    public CraftBlockData clone() { return this; }

    @Override
    public boolean equals(Object o) { return o instanceof CraftBlockData d && d.material == material; }

    @Override
    public int hashCode() { return material.hashCode(); }

    @Override
    public String toString() { return "minecraft:" + material.name().toLowerCase(); }
}
