// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.inventory;

public interface HorseInventory extends Inventory {
    ItemStack getArmor();

    void setArmor(ItemStack item);
}
