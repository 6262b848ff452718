// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;

public class ItemDespawnEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Location location;

    public ItemDespawnEvent(Item despawnee, Location location) {
        super(despawnee);
        this.location = location;
    }

    @Override
    public Item getEntity() { return (Item) entity; }

    public Location getLocation() { return location; }
}
