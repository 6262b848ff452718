// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent extends Event {
    private final CraftingInventory inventory;
    private final boolean repair;

    public PrepareItemCraftEvent(CraftingInventory inventory, boolean isRepair) {
        this.inventory = inventory;
        this.repair = isRepair;
    }

    public CraftingInventory getInventory() { return inventory; }

    public Recipe getRecipe() { return inventory.getRecipe(); }

    public boolean isRepair() { return repair; }
}
