// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH(20), GENERIC_KNOCKBACK_RESISTANCE(0), GENERIC_ATTACK_DAMAGE(2), GENERIC_ATTACK_SPEED(4),
    GENERIC_ARMOR(0), GENERIC_ARMOR_TOUGHNESS(0);

    private final double defaultValue;

    Attribute(double defaultValue) { this.defaultValue = defaultValue; }

    /** Base value a new entity starts with (max health may differ per entity type). */
    public double getDefaultValue() { return defaultValue; }
}
