// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.attribute;

public interface AttributeInstance {
    Attribute getAttribute();

    double getBaseValue();

    void setBaseValue(double value);

    /** The value in effect (the stand-in has no modifiers, so the base value). */
    double getValue();

    double getDefaultValue();
}
