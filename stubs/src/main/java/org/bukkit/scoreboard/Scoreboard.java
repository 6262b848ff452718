// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.scoreboard;

public interface Scoreboard {
    /** Throws IllegalArgumentException when the name is taken. */
    Objective registerNewObjective(String name, String criteria, String displayName);

    Objective getObjective(String name);

    Objective getObjective(DisplaySlot slot);
}
