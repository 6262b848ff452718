// Part of the plain stand-in for the Minecraft server API (not the real server).
package net.minecraft.world.entity;

import org.bukkit.entity.EntityType;

/** Server-internal entity types (obfuscated names as the code uses them). */
public final class EntityTypes {
    public static final EntityTypes Q = new EntityTypes(EntityType.HUSK), u = new EntityTypes(EntityType.DROWNED),
            aE = new EntityTypes(EntityType.SKELETON), aN = new EntityTypes(EntityType.STRAY), at = new EntityTypes(EntityType.PILLAGER),
            ba = new EntityTypes(EntityType.VINDICATOR), bf = new EntityTypes(EntityType.WITHER_SKELETON), bj = new EntityTypes(EntityType.ZOMBIE);
    final EntityType bukkitType;

    private EntityTypes(EntityType bukkitType) { this.bukkitType = bukkitType; }
}
