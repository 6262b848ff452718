// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

/** Particles are seen only by clients; the stand-in shows none. */
public enum Particle {
    CRIT, CRIT_MAGIC, DRAGON_BREATH, FLAME, PORTAL, REDSTONE, REVERSE_PORTAL, SMOKE_NORMAL, SNOW_SHOVEL, SOUL, SOUL_FIRE_FLAME,
    TOTEM, WATER_BUBBLE, WATER_DROP;

    public static class DustOptions {
        /**
         * Ignores both arguments; Bukkit stores them and rejects a null color.
         */
        public DustOptions(Color color, float size) {}
    }
}
