// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Fireball extends Projectile {
    Vector getDirection();

    void setDirection(Vector direction);

    float getYield();

    void setYield(float yield);

    boolean isIncendiary();

    void setIsIncendiary(boolean incendiary);
}
