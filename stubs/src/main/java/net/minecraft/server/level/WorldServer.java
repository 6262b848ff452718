// Part of the plain stand-in for the Minecraft server API (not the real server).
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftEntity;

/** Server-internal side of a world. */
public final class WorldServer {
    private final CraftWorld world;

    public WorldServer(CraftWorld world) { this.world = world; }

    public CraftWorld getWorld() { return world; }

    /** Adds the entity to the world; false if it is already in one or dead. */
    public boolean b(Entity entity) {
        CraftEntity e = entity.getBukkitEntity();
        if (e.isValid() || e.isDead()) return false;
        Location at = e.getLocation();
        at.setWorld(world);
        e.setLocation(at);
        world.addEntity(e);
        return true;
    }
}
