// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public interface Inventory {
    int getSize();

    /** The live stack in the slot (changing it changes the inventory), or null when empty. */
    ItemStack getItem(int index);

    /** Puts a copy of the stack in the slot (null empties it). */
    void setItem(int index, ItemStack item);

    /** Adds copies, filling similar stacks first, then empty slots; returns what did not fit by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** First empty slot, or -1. */
    int firstEmpty();

    boolean contains(Material material);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    void clear();
}
