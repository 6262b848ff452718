// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.BlockState;

/** A 16 x 16 column of a world. */
public final class CraftChunk implements Chunk {
    private final CraftWorld world;
    private final int x, z;

    public CraftChunk(CraftWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override
    public int getX() { return x; }

    @Override
    public int getZ() { return z; }

    @Override
    public World getWorld() { return world; }

    @Override
    public BlockState[] getTileEntities() { return world.getTileEntities(x, z); }

    @Override
    public boolean equals(Object o) { return o instanceof CraftChunk c && c.world == world && c.x == x && c.z == z; }

    @Override
    public int hashCode() { return (x * 31 + z) * 31 + world.getName().hashCode(); }
}
