// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/** Item meta: display name, lore, enchantments, flags, unbreakable. Subclasses add what some materials carry. */
public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    /** A blank meta of the kind the material uses. */
    public static CraftMetaItem forType(Material type) {
        // Only these name tests choose the class in this stub, so every other material gets plain
        // meta, air included, while CraftBukkit's item factory gives null for air, potion meta for
        // tipped arrows, and has more meta classes.
        String n = type.name();
        if (n.startsWith("LEATHER_")) return new CraftMetaLeather();
        if (n.endsWith("POTION")) return new CraftMetaPotion();
        if (type == Material.SHIELD) return new CraftMetaBlockState();
        return new CraftMetaItem();
    }

    /** A copy of the meta as the kind the material uses (the common fields carry over). */
    public static CraftMetaItem convert(CraftMetaItem meta, Material type) {
        CraftMetaItem target = forType(type);
        if (target.getClass() == meta.getClass()) return meta.clone();
        target.copyCommon(meta);
        return target;
    }

    private void copyCommon(CraftMetaItem m) {
        displayName = m.displayName;
        lore = m.lore == null ? null : new ArrayList<>(m.lore);
        enchants = new LinkedHashMap<>(m.enchants);
        flags = EnumSet.copyOf(m.flags);
        unbreakable = m.unbreakable;
    }

    public boolean isEmpty() { return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty() && !unbreakable; }

    @Override
    public boolean hasDisplayName() { return displayName != null; }

    @Override
    public String getDisplayName() { return displayName == null ? "" : displayName; }

    @Override
    public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }

    @Override
    public boolean hasLore() { return lore != null; }

    @Override
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    @Override
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }

    @Override
    public boolean hasEnchants() { return !enchants.isEmpty(); }

    @Override
    public boolean hasEnchant(Enchantment e) { return enchants.containsKey(e); }

    @Override
    public int getEnchantLevel(Enchantment e) { return enchants.getOrDefault(e, 0); }

    @Override
    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }

    @Override
    public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
        // ignoreLevelRestriction is ignored here and any level is stored, while CraftBukkit stores
        // a level outside the enchantment's start-to-max range only when that flag is true and
        // otherwise returns false.
        Integer old = enchants.put(e, level);
        return old == null || old != level;
    }

    @Override
    public void addItemFlags(ItemFlag... f) { flags.addAll(List.of(f)); }

    @Override
    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }

    @Override
    public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }

    @Override
    public boolean isUnbreakable() { return unbreakable; }

    @Override
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem c = (CraftMetaItem) super.clone();
            c.copyCommon(this);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Map<String, Object> serialize() {
        // Unlike CraftBukkit, no meta-type entry is written, so deserialize chooses the class from
        // the material it is given.
        Map<String, Object> m = new LinkedHashMap<>();
        if (displayName != null) m.put("display-name", displayName);
        if (lore != null) m.put("lore", new ArrayList<>(lore));
        if (!enchants.isEmpty()) {
            Map<String, Object> e = new LinkedHashMap<>();
            enchants.forEach((k, v) -> e.put(k.getName(), v));
            m.put("enchants", e);
        }
        if (!flags.isEmpty()) m.put("flags", flags.stream().map(Enum::name).toList());
        if (unbreakable) m.put("unbreakable", true);
        if (this instanceof CraftMetaLeather l && l.hasColor()) m.put("color", l.getColor().asRGB());
        return m;
    }

    @SuppressWarnings("unchecked")
    public static CraftMetaItem deserialize(Material type, Map<String, Object> m) {
        CraftMetaItem meta = forType(type);
        meta.setDisplayName((String) m.get("display-name"));
        if (m.get("lore") instanceof List<?> l) meta.setLore(l.stream().map(String::valueOf).toList());
        if (m.get("enchants") instanceof Map<?, ?> e) {
            e.forEach((k, v) -> meta.enchants.put(Objects.requireNonNull(Enchantment.getByName((String) k), "enchantment " + k), ((Number) v).intValue()));
        }
        if (m.get("flags") instanceof List<?> f) f.forEach(x -> meta.flags.add(ItemFlag.valueOf((String) x)));
        meta.unbreakable = Boolean.TRUE.equals(m.get("unbreakable"));
        if (meta instanceof CraftMetaLeather l && m.get("color") instanceof Number c) l.setColor(Color.fromRGB(c.intValue()));
        return meta;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o instanceof CraftMetaItem m && Objects.equals(displayName, m.displayName)
                && Objects.equals(lore, m.lore) && enchants.equals(m.enchants) && flags.equals(m.flags) && unbreakable == m.unbreakable;
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, enchants, flags, unbreakable); }

    @Override
    public String toString() { return getClass().getSimpleName() + serialize(); }
}
