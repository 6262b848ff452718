// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * Unlike Bukkit, this stub holds only one converted entity and fewer transform reasons.
 */
public class EntityTransformEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Entity converted;
    private final TransformReason reason;

    public EntityTransformEvent(Entity original, Entity converted, TransformReason reason) {
        super(original);
        this.converted = converted;
        this.reason = reason;
    }

    public Entity getTransformedEntity() { return converted; }

    public TransformReason getTransformReason() { return reason; }

    public enum TransformReason { DROWNED, FROZEN, INFECTION, LIGHTNING }
}
