package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.items.GodItem;

import org.bukkit.entity.Player;

/**
 * Hands one copy of a god item to a player: into the inventory, or at the player's feet when the
 * inventory is full.
 */
public class GetItemCommand {
    private GodItem item;

    public GetItemCommand(GodItem item) {
        this.item = item;
    }

    public void giveItem(Player player) {
        // An Ender Dragon killed by no player has no killer to give to.
        if (player == null) {
            return;
        }
        // firstEmpty is -1 only when no slot is empty. A full inventory drops the item even if a
        // matching stack has room.
        if (player.getInventory().firstEmpty() == -1) {
            player.getWorld().dropItemNaturally(player.getLocation(), item.clone());
        } else {
            // A clone is handed out, so the stored item stays behind and can be given again.
            player.getInventory().addItem(item.clone());
        }
    }
}
