// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private CraftMetaItem meta; // null while the stack carries no meta data

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        if (meta != null) setItemMeta(meta);
    }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    /**
     * A null type throws here; Bukkit returns -1 instead.
     */
    public int getMaxStackSize() { return type.getMaxStackSize(); }

    public boolean hasItemMeta() { return meta != null; }

    /** A copy of the meta (a blank one when none is set); null for AIR. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta != null ? meta.clone() : CraftMetaItem.forType(type);
    }

    /** Stores a copy of the meta, converted to the kind this material uses; false for AIR. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null || type == Material.AIR) {
            meta = null;
            return itemMeta == null;
        }
        CraftMetaItem m = CraftMetaItem.convert((CraftMetaItem) itemMeta, type);
        meta = m.isEmpty() ? null : m;
        return true;
    }

    /** Same type and meta, whatever the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && Objects.equals(meta, other.meta);
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack s && s.amount == amount && isSimilar(s); }

    @Override
    public int hashCode() { return Objects.hash(type, amount, meta); }

    /** A copy of the same class with its own meta. */
    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            if (meta != null) copy.meta = meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The stack as plain values (type, amount, meta) for YAML files. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        if (amount != 1) map.put("amount", amount);
        if (meta != null) map.put("meta", meta.serialize());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        Object amount = map.get("amount");
        ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), amount instanceof Number n ? n.intValue() : 1);
        Object meta = map.get("meta");
        if (meta instanceof Map<?, ?> m) stack.setItemMeta(CraftMetaItem.deserialize(stack.type, (Map<String, Object>) m));
        return stack;
    }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}"; }
}
