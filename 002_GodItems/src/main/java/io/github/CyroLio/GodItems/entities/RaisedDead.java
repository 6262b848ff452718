/*
 * Builds a husk boss named Raised Dead that carries no equipment and takes its max health, current
 * health and armor from the plugin config under bosses.raised_dead. The constructor runs setArmor
 * and then setAttributes on the Bukkit view of this entity. The static spawn method passes the
 * prepared boss to the world handle of a given entity.
 */
package io.github.CyroLio.GodItems.entities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.Boss;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityZombieHusk;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class RaisedDead extends EntityZombieHusk implements Boss{
    
    public RaisedDead(Location loc) {
        super(EntityTypes.Q, ((CraftWorld) loc.getWorld()).getHandle());
        
        this.b(loc.getX(), loc.getY(), loc.getZ());
        
        LivingEntity living = (LivingEntity) this.getBukkitEntity();
        
        setArmor(living);
        setAttributes(living);
        
    }
    
    @Override
    public void setArmor(LivingEntity entity) {

        EntityEquipment equip = entity.getEquipment();

        // The main hand and the four armor slots are emptied, and the off hand is left as it is.
        equip.setItemInMainHand(null);
        equip.setHelmet(null);
        equip.setChestplate(null);
        equip.setLeggings(null);
        equip.setBoots(null);

    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Raised Dead");

        // Max health is set before current health so that setHealth accepts the configured value
        // even when it exceeds the default maximum. Both reads use bosses.raised_dead.health, so a
        // value of 200 gives a boss at 200 of 200.
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(
                Main.getPlugin(Main.class).getConfig().getInt("bosses.raised_dead.health"));
        entity.setHealth(Main.getPlugin(Main.class).getConfig().getInt("bosses.raised_dead.health"));
        
        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute.setBaseValue(
                Main.getPlugin(Main.class).getConfig().getInt("bosses.raised_dead.armor"));

    }
    
    public static void spawn(LivingEntity entity, RaisedDead boss) {

        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(boss);

    }
}
