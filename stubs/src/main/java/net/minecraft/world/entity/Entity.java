// Part of the plain stand-in for the Minecraft server API (not the real server).
package net.minecraft.world.entity;

import net.minecraft.server.level.WorldServer;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftEntity;

/** Server-internal entity: built for a world but not in it until WorldServer.b(entity); its Bukkit side exists from the start. */
public abstract class Entity {
    private final CraftEntity bukkitEntity;

    protected Entity(EntityTypes type, WorldServer world) { bukkitEntity = CraftEntity.create(world.getWorld(), type.bukkitType); }

    /** Sets the position. */
    public void b(double x, double y, double z) { bukkitEntity.setPosition(x, y, z); }

    public CraftEntity getBukkitEntity() { return bukkitEntity; }
}
