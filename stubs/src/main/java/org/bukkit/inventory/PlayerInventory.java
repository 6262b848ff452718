// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.inventory;

/** Slots 0-8 hotbar, 9-35 storage, 36-39 boots/leggings/chestplate/helmet, 40 off hand. Empty armour slots read null, empty hands an AIR stack. */
public interface PlayerInventory extends Inventory {
    /** [boots, leggings, chestplate, helmet], null for empty slots. */
    ItemStack[] getArmorContents();

    /** Same order; null (or a null element) empties the slot(s). */
    void setArmorContents(ItemStack[] items);

    ItemStack getHelmet();

    void setHelmet(ItemStack item);

    ItemStack getChestplate();

    void setChestplate(ItemStack item);

    ItemStack getLeggings();

    void setLeggings(ItemStack item);

    ItemStack getBoots();

    void setBoots(ItemStack item);

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
