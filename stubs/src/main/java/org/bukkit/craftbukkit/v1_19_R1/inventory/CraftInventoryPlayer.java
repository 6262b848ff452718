// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 41 slots: 0-8 hotbar, 9-35 storage, 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40 off hand. Also the player's equipment. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory, EntityEquipment {
    /**
     * In this stub getting a drop chance throws for the main hand, the off hand and every armour
     * slot, while CraftBukkit's player inventory returns 1 and only the setters throw.
     */
    private static final int BOOTS = 36, OFF_HAND = 40;
    private int held;

    public CraftInventoryPlayer() { super(41); }

    @Override
    protected int storageSize() { return 36; }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getItem(BOOTS), getItem(BOOTS + 1), getItem(BOOTS + 2), getItem(BOOTS + 3)};
    }

    @Override
    public void setArmorContents(ItemStack[] armor) {
        if (armor != null && armor.length > 4) throw new IllegalArgumentException("Invalid armor content length " + armor.length);
        for (int i = 0; i < 4; i++) setItem(BOOTS + i, armor != null && i < armor.length ? armor[i] : null);
    }

    @Override
    public ItemStack getBoots() { return getItem(BOOTS); }

    @Override
    public void setBoots(ItemStack item) { setItem(BOOTS, item); }

    @Override
    public ItemStack getLeggings() { return getItem(BOOTS + 1); }

    @Override
    public void setLeggings(ItemStack item) { setItem(BOOTS + 1, item); }

    @Override
    public ItemStack getChestplate() { return getItem(BOOTS + 2); }

    @Override
    public void setChestplate(ItemStack item) { setItem(BOOTS + 2, item); }

    @Override
    public ItemStack getHelmet() { return getItem(BOOTS + 3); }

    @Override
    public void setHelmet(ItemStack item) { setItem(BOOTS + 3, item); }

    @Override
    public ItemStack getItemInMainHand() { return orAir(getItem(held)); }

    @Override
    public void setItemInMainHand(ItemStack item) { setItem(held, item); }

    @Override
    public ItemStack getItemInOffHand() { return orAir(getItem(OFF_HAND)); }

    @Override
    public void setItemInOffHand(ItemStack item) { setItem(OFF_HAND, item); }

    @Override
    public int getHeldItemSlot() { return held; }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        // This only stores the index, while CraftBukkit also sends the new held slot to the
        // player's client.
        held = slot;
    }

    private static ItemStack orAir(ItemStack s) { return s == null ? new ItemStack(Material.AIR, 0) : s; }

    private static UnsupportedOperationException noDropChance() { return new UnsupportedOperationException("Players have no drop chances"); }

    @Override
    public float getItemInMainHandDropChance() { throw noDropChance(); }

    @Override
    public void setItemInMainHandDropChance(float chance) { throw noDropChance(); }

    @Override
    public float getItemInOffHandDropChance() { throw noDropChance(); }

    @Override
    public void setItemInOffHandDropChance(float chance) { throw noDropChance(); }

    @Override
    public float getHelmetDropChance() { throw noDropChance(); }

    @Override
    public void setHelmetDropChance(float chance) { throw noDropChance(); }

    @Override
    public float getChestplateDropChance() { throw noDropChance(); }

    @Override
    public void setChestplateDropChance(float chance) { throw noDropChance(); }

    @Override
    public float getLeggingsDropChance() { throw noDropChance(); }

    @Override
    public void setLeggingsDropChance(float chance) { throw noDropChance(); }

    @Override
    public float getBootsDropChance() { throw noDropChance(); }

    @Override
    public void setBootsDropChance(float chance) { throw noDropChance(); }
}
