// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.potion;

public final class PotionData {
    private final PotionType type;

    public PotionData(PotionType type) { this.type = type; }

    public PotionType getType() { return type; }

    @Override
    public boolean equals(Object o) { return o instanceof PotionData d && d.type == type; }

    @Override
    public int hashCode() { return type.hashCode(); }
}
