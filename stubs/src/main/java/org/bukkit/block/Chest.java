// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
    Inventory getInventory();
}
