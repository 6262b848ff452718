// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface BlockState {
    Material getType();

    /** Where the state belongs, or null for a state that lives in an item. */
    Location getLocation();

    /** Writes the state back to its block (a no-op for item states); true on success. */
    boolean update();
}
