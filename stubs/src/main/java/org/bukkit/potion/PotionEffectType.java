// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.potion;

public final class PotionEffectType {
    public static final PotionEffectType SPEED = of("SPEED"), SLOW = of("SLOW"), FAST_DIGGING = of("FAST_DIGGING"),
            INCREASE_DAMAGE = of("INCREASE_DAMAGE"), JUMP = of("JUMP"), CONFUSION = of("CONFUSION"), REGENERATION = of("REGENERATION"),
            DAMAGE_RESISTANCE = of("DAMAGE_RESISTANCE"), FIRE_RESISTANCE = of("FIRE_RESISTANCE"), INVISIBILITY = of("INVISIBILITY"),
            BLINDNESS = of("BLINDNESS"), NIGHT_VISION = of("NIGHT_VISION"), HUNGER = of("HUNGER"), WEAKNESS = of("WEAKNESS"),
            POISON = of("POISON"), WITHER = of("WITHER"), ABSORPTION = of("ABSORPTION"), GLOWING = of("GLOWING"),
            DOLPHINS_GRACE = of("DOLPHINS_GRACE");
    private final String name;

    private PotionEffectType(String name) { this.name = name; }

    private static PotionEffectType of(String name) { return new PotionEffectType(name); }

    public String getName() { return name; }

    @Override
    public String toString() { return "PotionEffectType[" + name + "]"; }
}
