// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR(1), AMETHYST_SHARD, BLAZE_ROD, BOOK, BOW, BUBBLE_COLUMN(1), CARVED_PUMPKIN(2), CHAINMAIL_BOOTS,
    CHAINMAIL_CHESTPLATE, CHAINMAIL_HELMET, CHAINMAIL_LEGGINGS, CHEST(2), CROSSBOW, DIAMOND, DIAMOND_AXE, DIAMOND_BOOTS,
    DIAMOND_CHESTPLATE, DIAMOND_HELMET, DIAMOND_HORSE_ARMOR, DIAMOND_LEGGINGS, DIAMOND_SWORD, DIRT(2), ELYTRA, END_ROD,
    FIRE(1), FIREWORK_STAR, FROSTED_ICE(2), GOLDEN_BOOTS, GOLDEN_CHESTPLATE, GOLDEN_HELMET, GOLDEN_HORSE_ARMOR,
    GOLDEN_LEGGINGS, GRASS(1), GUNPOWDER, IRON_AXE, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_HORSE_ARMOR,
    IRON_LEGGINGS, IRON_PICKAXE, IRON_SWORD, KELP(1), KELP_PLANT(1), LEATHER_BOOTS, LEATHER_CHESTPLATE, LEATHER_HELMET,
    LEATHER_LEGGINGS, NETHERITE_AXE, NETHERITE_BLOCK(2), NETHERITE_BOOTS, NETHERITE_CHESTPLATE, NETHERITE_HELMET,
    NETHERITE_LEGGINGS, NETHERITE_SWORD, PHANTOM_MEMBRANE, SEAGRASS(1), SHIELD, SKELETON_SPAWN_EGG, SOUL_LANTERN,
    SPLASH_POTION, STICK, TALL_GRASS(1), TALL_SEAGRASS(1), TRIDENT, WATER(1), ZOMBIE_SPAWN_EGG, ZOMBIE_VILLAGER_SPAWN_EGG;

    private final int block; // 0 item only, 1 block, 2 solid block

    Material() { this(0); }

    Material(int block) { this.block = block; }

    public boolean isBlock() { return block > 0; }

    public boolean isSolid() { return block == 2; }

    public NamespacedKey getKey() { return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT)); }

    /** Tools, weapons, armour and potions do not stack; everything else stacks to 64. */
    public int getMaxStackSize() {
        String n = name();
        // AIR gets 64 here, where Bukkit reports a maximum stack size of 0.
        return n.matches(".*(_AXE|_PICKAXE|_SWORD|_HELMET|_CHESTPLATE|_LEGGINGS|_BOOTS|_HORSE_ARMOR|POTION)|BOW|CROSSBOW|TRIDENT|SHIELD|ELYTRA") ? 1 : 64;
    }
}
