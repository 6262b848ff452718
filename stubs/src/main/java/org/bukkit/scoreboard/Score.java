// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.scoreboard;

public interface Score {
    String getEntry();

    int getScore();

    void setScore(int score);

    boolean isScoreSet();
}
