/*
 * Binds a wand to a place and teleports its holder back there. Right-clicking a netherite block
 * renames the held item after the player and stores the player's current location under that new
 * name. Right-clicking air with an item whose name has a stored location sends the player there.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;

public class TeleportationWand extends Ability{

    /**
     * Keyed by display name, so all wands renamed by the same player share one location. Binding
     * again overwrites it.
     */
    private HashMap<String, Location> locations = new HashMap<>();

    public TeleportationWand(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        super.activeAbility(player, event);
        {
            if(event instanceof PlayerInteractEvent){
                PlayerInteractEvent p_event = (PlayerInteractEvent) event;
                String itemName = player.getInventory().getItemInMainHand().getItemMeta().getDisplayName();
                // A wand that still has the plain name, or whose binding was lost at a restart, has
                // no binding, so air clicks with it do nothing.
                if(p_event.getAction() == Action.RIGHT_CLICK_AIR && !itemName.equals("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Teleportation wand") && locations.containsKey(itemName)){
                    player.teleport(locations.get(itemName));
                }else if(p_event.getAction() == Action.RIGHT_CLICK_BLOCK){
                    // Right-clicks on any other block do nothing.
                    if(p_event.getClickedBlock().getBlockData().getMaterial().equals(Material.NETHERITE_BLOCK)){
                        ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
                        String newName = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + player.getName() + "'s teleportation wand";
                        meta.setDisplayName(newName);
                        player.getInventory().getItemInMainHand().setItemMeta(meta);
                        // The stored position is the player's own, not the clicked block's.
                        locations.put(newName, player.getLocation());
                    }
                }
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        super.passiveAbility(player, event);
    }
}
