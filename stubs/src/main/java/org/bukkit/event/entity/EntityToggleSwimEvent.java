// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityToggleSwimEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final boolean swimming;

    public EntityToggleSwimEvent(LivingEntity entity, boolean swimming) {
        super(entity);
        this.swimming = swimming;
    }

    public boolean isSwimming() { return swimming; }
}
