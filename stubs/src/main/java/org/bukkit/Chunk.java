// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

import org.bukkit.block.BlockState;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();

    /** Block states of the chunk's blocks that carry data of their own (chests). */
    BlockState[] getTileEntities();
}
