// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public final class CraftAttributeInstance implements AttributeInstance {
    private final Attribute attribute;
    private final double defaultValue;
    private double base;

    public CraftAttributeInstance(Attribute attribute, double defaultValue) {
        this.attribute = attribute;
        this.defaultValue = base = defaultValue;
    }

    @Override
    public Attribute getAttribute() { return attribute; }

    @Override
    public double getBaseValue() { return base; }

    @Override
    public void setBaseValue(double value) { base = value; }

    /**
     * Just the base; Bukkit's instance also applies attribute modifiers, which this stub lacks.
     */
    @Override
    public double getValue() { return base; }

    @Override
    public double getDefaultValue() { return defaultValue; }
}
