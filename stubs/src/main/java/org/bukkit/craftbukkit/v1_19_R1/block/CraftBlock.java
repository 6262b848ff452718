// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.block;

import java.util.Objects;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;

/** A view of one position of a world; the world keeps the block's type and data. */
public final class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public World getWorld() { return world; }

    @Override
    public int getX() { return x; }

    @Override
    public int getY() { return y; }

    @Override
    public int getZ() { return z; }

    @Override
    public Location getLocation() { return new Location(world, x, y, z); }

    @Override
    public Chunk getChunk() { return world.getChunkAt(x >> 4, z >> 4); }

    @Override
    public Material getType() { return world.getBlockData(x, y, z).getMaterial(); }

    @Override
    public void setType(Material type) { world.setBlockData(x, y, z, new CraftBlockData(type)); }

    @Override
    public BlockData getBlockData() { return world.getBlockData(x, y, z); }

    @Override
    public void setBlockData(BlockData data) { world.setBlockData(x, y, z, (CraftBlockData) data); }

    @Override
    public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }

    /**
     * Ignores this block's position and gives the world's single biome; Bukkit gives the biome
     * stored at this block.
     */
    @Override
    public Biome getBiome() { return world.getBiome(); }

    @Override
    public BlockState getState() { return world.getState(x, y, z); }

    @Override
    public boolean equals(Object o) { return o instanceof CraftBlock b && b.world == world && b.x == x && b.y == y && b.z == z; }

    @Override
    public int hashCode() { return Objects.hash(world.getName(), x, y, z); }

    @Override
    public String toString() { return "CraftBlock{" + world.getName() + "," + x + "," + y + "," + z + "," + getType() + "}"; }
}
