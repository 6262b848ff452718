// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

/** A mob's equipment; an empty slot reads as an AIR stack. Drop chances start at 0.085. */
public class CraftEntityEquipment implements EntityEquipment {
    private static final int HAND = 0, OFF_HAND = 1, BOOTS = 2, LEGS = 3, CHEST = 4, HEAD = 5;
    private final ItemStack[] slots = new ItemStack[6];
    private final float[] chances = {0.085f, 0.085f, 0.085f, 0.085f, 0.085f, 0.085f};

    /**
     * The stored stack itself is returned, so changing it changes the slot, while the server hands
     * out copies.
     */
    private ItemStack get(int slot) {
        ItemStack s = slots[slot];
        if (s == null || s.getType() == Material.AIR || s.getAmount() <= 0) slots[slot] = s = new ItemStack(Material.AIR, 0);
        return s;
    }

    private void set(int slot, ItemStack item) { slots[slot] = item == null ? null : item.clone(); }

    @Override
    public ItemStack getItemInMainHand() { return get(HAND); }

    @Override
    public void setItemInMainHand(ItemStack item) { set(HAND, item); }

    @Override
    public ItemStack getItemInOffHand() { return get(OFF_HAND); }

    @Override
    public void setItemInOffHand(ItemStack item) { set(OFF_HAND, item); }

    @Override
    public ItemStack getHelmet() { return get(HEAD); }

    @Override
    public void setHelmet(ItemStack item) { set(HEAD, item); }

    @Override
    public ItemStack getChestplate() { return get(CHEST); }

    @Override
    public void setChestplate(ItemStack item) { set(CHEST, item); }

    @Override
    public ItemStack getLeggings() { return get(LEGS); }

    @Override
    public void setLeggings(ItemStack item) { set(LEGS, item); }

    @Override
    public ItemStack getBoots() { return get(BOOTS); }

    @Override
    public void setBoots(ItemStack item) { set(BOOTS, item); }

    @Override
    public ItemStack[] getArmorContents() { return new ItemStack[] {get(BOOTS), get(LEGS), get(CHEST), get(HEAD)}; }

    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) set(BOOTS + i, items != null && i < items.length ? items[i] : null);
    }

    @Override
    public float getItemInMainHandDropChance() { return chances[HAND]; }

    @Override
    public void setItemInMainHandDropChance(float chance) { chances[HAND] = chance; }

    @Override
    public float getItemInOffHandDropChance() { return chances[OFF_HAND]; }

    @Override
    public void setItemInOffHandDropChance(float chance) { chances[OFF_HAND] = chance; }

    @Override
    public float getHelmetDropChance() { return chances[HEAD]; }

    @Override
    public void setHelmetDropChance(float chance) { chances[HEAD] = chance; }

    @Override
    public float getChestplateDropChance() { return chances[CHEST]; }

    @Override
    public void setChestplateDropChance(float chance) { chances[CHEST] = chance; }

    @Override
    public float getLeggingsDropChance() { return chances[LEGS]; }

    @Override
    public void setLeggingsDropChance(float chance) { chances[LEGS] = chance; }

    @Override
    public float getBootsDropChance() { return chances[BOOTS]; }

    @Override
    public void setBootsDropChance(float chance) { chances[BOOTS] = chance; }
}
