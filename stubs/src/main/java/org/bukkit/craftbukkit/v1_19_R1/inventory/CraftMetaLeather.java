// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import java.util.Objects;
import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaLeather extends CraftMetaItem implements LeatherArmorMeta {
    static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);
    private Color color;

    boolean hasColor() { return color != null; }

    @Override
    public Color getColor() { return color == null ? DEFAULT_LEATHER_COLOR : color; }

    @Override
    public void setColor(Color color) { this.color = DEFAULT_LEATHER_COLOR.equals(color) ? null : color; }

    @Override
    public boolean isEmpty() { return super.isEmpty() && color == null; }

    @Override
    public CraftMetaLeather clone() { return (CraftMetaLeather) super.clone(); }

    @Override
    public boolean equals(Object o) { return super.equals(o) && Objects.equals(color, ((CraftMetaLeather) o).color); }

    @Override
    public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(color); }
}
