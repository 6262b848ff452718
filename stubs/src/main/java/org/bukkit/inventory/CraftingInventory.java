// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.inventory;

/**
 * Bukkit's 2x2 player grid has only 4 slots.
 */
public interface CraftingInventory extends Inventory {
    /** The 9 grid slots, row by row (null = empty). */
    ItemStack[] getMatrix();

    void setMatrix(ItemStack[] contents);

    ItemStack getResult();

    void setResult(ItemStack result);

    /** The recipe the grid matches, or null. */
    Recipe getRecipe();
}
