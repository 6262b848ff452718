// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

public interface Projectile extends Entity {
    /**
     * Bukkit's version returns a ProjectileSource, not a LivingEntity.
     */
    LivingEntity getShooter();

    void setShooter(LivingEntity shooter);

    boolean doesBounce();

    void setBounce(boolean bounce);
}
