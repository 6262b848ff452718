// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemSpawnEvent extends EntitySpawnEvent {
    public ItemSpawnEvent(Item spawnee) { super(spawnee); }

    @Override
    public Item getEntity() { return (Item) entity; }
}
