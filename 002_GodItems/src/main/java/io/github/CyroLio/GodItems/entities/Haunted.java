/*
 * Builds an invisible wither-skeleton named Haunted that carries three god items made by the
 * GodItem builder, one in its main hand and two as armor, each with drop chance 100f. The
 * constructor only prepares it, and spawnHaunted passes it to the world handle of a given entity.
 */
package io.github.CyroLio.GodItems.entities;

import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItemMaterial;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntitySkeletonWither;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class Haunted extends EntitySkeletonWither{
    
    public Haunted(Location loc) {
        super(EntityTypes.bf, ((CraftWorld) loc.getWorld()).getHandle());
        
        // The location is passed to b with x raised by one, so an x of 10.5 becomes 11.5.
        this.b(loc.getX() + 1, loc.getY(), loc.getZ());
        
        LivingEntity living = (LivingEntity) this.getBukkitEntity();
        EntityEquipment equip = living.getEquipment();
        
        // All four armor slots are emptied first, and only the helmet and chestplate are refilled
        // below, so the leggings and boots stay empty.
        equip.setHelmet(null);
        equip.setChestplate(null);
        equip.setLeggings(null);
        equip.setBoots(null);
        
        equip.setItemInMainHand(new GodItem.GodItemBuilder().build(GodItemMaterial.SOUL_BEARER));
        equip.setHelmet(new GodItem.GodItemBuilder().build(GodItemMaterial.HAUNTED_PUMPKIN));
        equip.setChestplate(new GodItem.GodItemBuilder().build(GodItemMaterial.HAUNTED_CHAINMAIL));
        
        equip.setHelmetDropChance(100f);
        equip.setChestplateDropChance(100f);
        equip.setItemInMainHandDropChance(100f);
        
        living.setInvisible(true);
        living.setCustomName("Haunted");
    }
    
    public static void spawnHaunted(LivingEntity entity, Haunted haunted) {

        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(haunted);

    }

}
