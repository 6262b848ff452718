/*
 * Builds a husk named Warlord's Guard with no armor and an iron sword that never drops, ready for
 * spawnGuard to pass to the world handle of a given entity.
 */
package io.github.CyroLio.GodItems.entities;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityZombieHusk;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class HuskGuard extends EntityZombieHusk{
    
    public HuskGuard(Location loc) {
        super(EntityTypes.Q, ((CraftWorld) loc.getWorld()).getHandle());
        
        this.b(loc.getX(), loc.getY(), loc.getZ());
        
        LivingEntity living = (LivingEntity) this.getBukkitEntity();
        EntityEquipment equip = living.getEquipment();
        
        equip.setHelmet(null);
        equip.setChestplate(null);
        equip.setLeggings(null);
        equip.setBoots(null);
        equip.setItemInMainHand(new ItemStack(Material.IRON_SWORD));
        // A drop chance of 0 keeps the sword from dropping when the guard dies, so killing guards
        // yields no iron swords.
        equip.setItemInMainHandDropChance(0f);
        
        living.setCustomName("Warlord's Guard");
    }
    
    public static void spawnGuard(LivingEntity entity, HuskGuard guard) {

        // Only the world of the first argument is used, and the guard is handed to that world
        // handle's b method.
        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(guard);

    }

	
}
