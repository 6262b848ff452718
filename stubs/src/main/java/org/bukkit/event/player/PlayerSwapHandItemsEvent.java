// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private ItemStack mainHand, offHand;

    /** The items that will be in the main and off hand after the swap. */
    public PlayerSwapHandItemsEvent(Player player, ItemStack mainHandItem, ItemStack offHandItem) {
        super(player);
        this.mainHand = mainHandItem;
        this.offHand = offHandItem;
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public ItemStack getOffHandItem() { return offHand; }
}
