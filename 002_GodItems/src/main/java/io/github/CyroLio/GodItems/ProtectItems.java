/*
 * Shields chosen dropped items from fire and damage while they lie on the ground. trackItems takes
 * a raw event and branches on its type. A spawn adds the item entity's UUID to ItemsOnGround when
 * its display name is in ItemNames and it has lore. Combust and damage events on a tracked entity
 * are cancelled, and a pickup or despawn drops the UUID again.
 */
package io.github.CyroLio.GodItems;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;

public class ProtectItems {
    public static HashSet<UUID> ItemsOnGround = new HashSet<>();
    public static HashSet<String> ItemNames= new HashSet<>();



    static void trackItems(Event event){
        // Only the exact string "false" turns protection off; a missing setting leaves it on.
        if("false".equals(Bukkit.getPluginManager().getPlugin("GodItems").getConfig().getString("goditems.protect_items"))) return;
        if(event instanceof ItemSpawnEvent drop){
            Item item=drop.getEntity();
            if(item.getItemStack().hasItemMeta() && ItemNames.contains(item.getItemStack().getItemMeta().getDisplayName())){
                if(item.getItemStack().getItemMeta().hasLore()){
                    UUID itemId=item.getUniqueId();
                    ItemsOnGround.add(itemId);
                }
            }
        }
       else if(event instanceof EntityCombustEvent destroy){
            if(ItemsOnGround.contains(destroy.getEntity().getUniqueId()))destroy.setCancelled(true);
        }
        else if(event instanceof EntityDamageEvent damage){
            if((ItemsOnGround.contains(damage.getEntity().getUniqueId()))){
                damage.setCancelled(true);
            }
        }
        else if(event instanceof EntityPickupItemEvent pick){
            if(ItemsOnGround.contains(pick.getItem().getUniqueId()))ItemsOnGround.remove(pick.getItem().getUniqueId());
        }
        else if(event instanceof ItemDespawnEvent despawn){
            if(ItemsOnGround.contains(despawn.getEntity().getUniqueId()))ItemsOnGround.remove(despawn.getEntity().getUniqueId());
        }


    }
}
