// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

public final class Color {
    public static final Color BLACK = fromRGB(0x000000), GRAY = fromRGB(0x808080), GREEN = fromRGB(0x008000),
            PURPLE = fromRGB(0x800080), RED = fromRGB(0xFF0000), YELLOW = fromRGB(0xFFFF00);
    private final int rgb;

    /**
     * Masks off high bits where Bukkit's fromRGB throws on values above 0xFFFFFF.
     */
    private Color(int rgb) { this.rgb = rgb & 0xFFFFFF; }

    public static Color fromRGB(int rgb) { return new Color(rgb); }

    public static Color fromRGB(int red, int green, int blue) { return new Color((red << 16) | (green << 8) | blue); }

    public int asRGB() { return rgb; }

    @Override
    public boolean equals(Object o) { return o instanceof Color c && c.rgb == rgb; }

    @Override
    public int hashCode() { return rgb; }

    @Override
    public String toString() { return String.format("Color[#%06X]", rgb); }
}
