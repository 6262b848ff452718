/*
 * Builds a drowned-based boss at a location through the server's internal entity classes and arms
 * it with a trident and a plain shield, along with an armor set and health from the config. spawn
 * adds a built instance to a given entity's world.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityDrowned;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class DrownedKnight extends EntityDrowned implements Boss {
    public DrownedKnight(Location loc) {
        super(EntityTypes.u, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        setArmor(en);
        setAttributes(en);
    }

    /**
     * Only the world of the entity argument is used; the knight is passed to that world's handle
     * through b.
     */
    public static void spawn(LivingEntity entity, DrownedKnight boss) {
        //Spawn a drowned knight
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }


    @Override
    public void setArmor(LivingEntity entity) {
        ArmorDispatcher dispatcher = new ArmorDispatcher();
        EntityEquipment equip = entity.getEquipment();
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("gladiator_trident"));
        equip.setItemInMainHandDropChance(0.f);

        // The off hand gets an unmodified vanilla shield, not a dictionary item, and like the
        // trident it never drops.
        equip.setItemInOffHand(new ItemStack(Material.SHIELD));
        equip.setItemInOffHandDropChance(0.f);
        dispatcher.setArmor(entity, "armor_from_the_depths", true, false);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Drowned Knight");
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.drowned_knight.health"));

        // Health is set after the max-health base so the knight starts full without exceeding its
        // maximum.
        entity.setHealth(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.drowned_knight.health"));
    }
}
