// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.scoreboard;

public interface Objective {
    String getName();

    String getCriteria();

    String getDisplayName();

    DisplaySlot getDisplaySlot();

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
