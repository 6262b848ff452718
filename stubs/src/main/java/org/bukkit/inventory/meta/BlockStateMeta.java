// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.inventory.meta;

import org.bukkit.block.BlockState;

public interface BlockStateMeta extends ItemMeta {
    boolean hasBlockState();

    /** A copy of the item's block state (a blank one when none is set). */
    BlockState getBlockState();

    void setBlockState(BlockState state);

    @Override
    BlockStateMeta clone();
}
