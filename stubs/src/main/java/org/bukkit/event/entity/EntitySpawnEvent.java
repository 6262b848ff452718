// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntitySpawnEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public EntitySpawnEvent(Entity spawnee) { super(spawnee); }

    public Location getLocation() { return entity.getLocation(); }
}
