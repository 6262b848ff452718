// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import java.util.Objects;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_19_R1.block.CraftBanner;
import org.bukkit.inventory.meta.BlockStateMeta;

/** Meta of items that carry a block state (a shield's banner). */
public class CraftMetaBlockState extends CraftMetaItem implements BlockStateMeta {
    private CraftBanner state;

    @Override
    public boolean hasBlockState() { return state != null; }

    @Override
    public BlockState getBlockState() { return state == null ? new CraftBanner() : state.copy(); }

    @Override
    public void setBlockState(BlockState state) { this.state = state == null ? null : ((CraftBanner) state).copy(); }

    @Override
    public boolean isEmpty() { return super.isEmpty() && state == null; }

    @Override
    public CraftMetaBlockState clone() {
        CraftMetaBlockState c = (CraftMetaBlockState) super.clone();
        c.state = state == null ? null : state.copy();
        return c;
    }

    @Override
    public boolean equals(Object o) { return super.equals(o) && Objects.equals(state, ((CraftMetaBlockState) o).state); }

    @Override
    public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(state); }
}
