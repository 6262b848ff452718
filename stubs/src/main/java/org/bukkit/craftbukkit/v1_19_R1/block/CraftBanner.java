// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;

/** A banner state as a shield item carries it (no block of its own). */
public final class CraftBanner implements Banner {
    private DyeColor base = DyeColor.WHITE;
    private List<Pattern> patterns = new ArrayList<>();

    public CraftBanner copy() {
        CraftBanner c = new CraftBanner();
        c.base = base;
        c.patterns = new ArrayList<>(patterns);
        return c;
    }

    /**
     * Always SHIELD here, where a real banner state reports a banner material.
     */
    @Override
    public Material getType() { return Material.SHIELD; }

    @Override
    public Location getLocation() { return null; }

    @Override
    public boolean update() { return true; }

    @Override
    public DyeColor getBaseColor() { return base; }

    @Override
    public void setBaseColor(DyeColor color) { base = color; }

    @Override
    public void addPattern(Pattern pattern) { patterns.add(pattern); }

    @Override
    public List<Pattern> getPatterns() { return new ArrayList<>(patterns); }

    @Override
    public boolean equals(Object o) { return o instanceof CraftBanner b && b.base == base && b.patterns.equals(patterns); }

    @Override
    public int hashCode() { return Objects.hash(base, patterns); }
}
