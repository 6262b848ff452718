// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

/** A position in a world; equal blocks have the same world and coordinates. */
public interface Block {
    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Chunk getChunk();

    Material getType();

    void setType(Material type);

    BlockData getBlockData();

    void setBlockData(BlockData data);

    Block getRelative(int dx, int dy, int dz);

    Biome getBiome();

    /** A snapshot of the block; for a chest its inventory is the live one. */
    BlockState getState();
}
