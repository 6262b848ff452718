/*
 * Builds a wither-skeleton mob named Dark Lord's guard that wears no armor and holds an iron
 * sword. The constructor only prepares the entity, and spawnGuard later hands it to the world
 * handle of a given entity.
 */
package io.github.CyroLio.GodItems.entities;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntitySkeletonWither;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class DarkLordGuard extends EntitySkeletonWither{
    
    public DarkLordGuard(Location loc) {
        super(EntityTypes.bf, ((CraftWorld) loc.getWorld()).getHandle());
        
        this.b(loc.getX(), loc.getY(), loc.getZ());
        
        LivingEntity living = (LivingEntity) this.getBukkitEntity();
        EntityEquipment equip = living.getEquipment();
        
        // Each armor slot is emptied before the sword goes into the main hand, and no drop chance
        // is changed.
        equip.setHelmet(null);
        equip.setChestplate(null);
        equip.setLeggings(null);
        equip.setBoots(null);
        equip.setItemInMainHand(new ItemStack(Material.IRON_SWORD));
        
        living.setCustomName("Dark Lord's guard");
    }
    
    public static void spawnGuard(LivingEntity entity, DarkLordGuard darkLordGuard) {

        // Only the world of the first argument is used, and the guard is passed to that world
        // handle's b method.
        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(darkLordGuard);

    }

	
}
