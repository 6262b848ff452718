// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, WORKBENCH;

    public enum SlotType { RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE }
}
