// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public final class Pattern {
    private final DyeColor color;
    private final PatternType pattern;

    public Pattern(DyeColor color, PatternType pattern) {
        this.color = color;
        this.pattern = pattern;
    }

    public DyeColor getColor() { return color; }

    public PatternType getPattern() { return pattern; }

    @Override
    public boolean equals(Object o) { return o instanceof Pattern p && p.color == color && p.pattern == pattern; }

    @Override
    public int hashCode() { return color.hashCode() * 31 + pattern.hashCode(); }
}
