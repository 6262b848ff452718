// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

/** Slot 0 saddle, slot 1 armour. */
public class CraftInventoryHorse extends CraftInventory implements HorseInventory {
    public CraftInventoryHorse() { super(2); }

    @Override
    public ItemStack getArmor() { return getItem(1); }

    @Override
    public void setArmor(ItemStack item) { setItem(1, item); }
}
