/*
 * Gives the ancient pickaxe a chance to drop an extra diamond when a block at height 0 or below is
 * broken. The passive hook adds nothing.
 */
package io.github.CyroLio.GodItems.abilities;

import io.github.CyroLio.GodItems.Main;

import java.util.HashSet;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class AncientPickaxe extends Ability {

    private HashSet<Material> materials = new HashSet<>();

    public AncientPickaxe(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player p, Event e){
        super.activeAbility(p,e);
        Random r;
        int rand;
        if(e instanceof BlockBreakEvent){
            final BlockBreakEvent event = (BlockBreakEvent) e;
            Location loc = event.getBlock().getLocation();
            // Cancelled breaks give no bonus.
            if(!event.isCancelled()){
                if(loc.getY() <= 0){
                    r = new Random();
                    // Rolls 1 to 100, so the configured value is a percent chance: with 5, only
                    // rolls 1 through 5 drop a diamond.
                    rand = r.nextInt(100) + 1;
                    if( rand <= plugin.getConfig().getInt("ancient_pickaxe.find_resources")){
                        loc.getWorld().dropItem(loc, new ItemStack(Material.DIAMOND, 1));
                    }
                }
            }
        }
    }

    @Override
    public void passiveAbility(Player p, Event e){ //PASSIVE ABILITY
        super.passiveAbility(p,e);
    }

}
