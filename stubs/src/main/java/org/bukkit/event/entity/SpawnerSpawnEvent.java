// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** An entity spawned by a mob spawner. */
public class SpawnerSpawnEvent extends EntitySpawnEvent {
    public SpawnerSpawnEvent(Entity spawnee) { super(spawnee); }
}
