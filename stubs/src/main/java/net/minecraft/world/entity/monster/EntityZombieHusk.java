// Part of the plain stand-in for the Minecraft server API (not the real server).
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;

public class EntityZombieHusk extends EntityZombie {
    public EntityZombieHusk(EntityTypes type, WorldServer world) { super(type, world); }
}
