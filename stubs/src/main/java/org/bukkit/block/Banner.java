// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.block;

import java.util.List;
import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

public interface Banner extends BlockState {
    DyeColor getBaseColor();

    void setBaseColor(DyeColor color);

    void addPattern(Pattern pattern);

    List<Pattern> getPatterns();
}
