// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, this stub has no inventory view, clicked item, click type or raw slot.
 */
public class InventoryClickEvent extends Event implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final HumanEntity who;
    private final InventoryType.SlotType slotType;
    private final int slot;

    public InventoryClickEvent(HumanEntity whoClicked, InventoryType.SlotType slotType, int slot) {
        this.who = whoClicked;
        this.slotType = slotType;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() { return who; }

    public InventoryType.SlotType getSlotType() { return slotType; }

    public int getSlot() { return slot; }
}
