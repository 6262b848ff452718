/*
 * Builds a skeleton boss named Ignus' Acolyte that wears green leather armor which never drops and
 * holds the item stored under druid_staff in the abbreviation dictionary. Its health comes from
 * bosses.ignus_acolyte.health. The constructor applies equipment, then attributes, then sets the
 * skeleton's conversion time. The static spawn method passes the prepared boss to the world handle
 * of a given entity.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntitySkeleton;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class AcolyteIgnus extends EntitySkeleton implements Boss {

    public AcolyteIgnus(Location loc) {
        super(EntityTypes.aE, ((CraftWorld) loc.getWorld()).getHandle());

        this.b(loc.getX(), loc.getY(), loc.getZ());

        LivingEntity living = (LivingEntity) this.getBukkitEntity();

        setArmor(living);
        setAttributes(living);
        
        // The Bukkit view is checked before the cast. The conversion time is set to 10000000
        // ticks, which is about 500000 seconds at 20 ticks per second.
        if(living instanceof Skeleton) {
        	Skeleton skeleton = (Skeleton) living;
        	
        	skeleton.setConversionTime(10000000);
        }

    }

    @Override
    public void setArmor(LivingEntity entity) {
        EntityEquipment equip = entity.getEquipment();

        // The staff's drop chance is 50f, while each armor piece below uses 0f.
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("druid_staff"));
        equip.setItemInMainHandDropChance(50f);

        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        ItemMeta meta = helmet.getItemMeta();

        // One leather meta, colored green once, is written onto all four pieces, so every piece
        // gets the same green.
        LeatherArmorMeta leatherArmorMeta = (LeatherArmorMeta) meta;

        leatherArmorMeta.setColor(Color.GREEN);

        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);

        helmet.setItemMeta(leatherArmorMeta);
        chestplate.setItemMeta(leatherArmorMeta);
        leggings.setItemMeta(leatherArmorMeta);
        boots.setItemMeta(leatherArmorMeta);

        equip.setHelmet(helmet);
        equip.setHelmetDropChance(0f);
        equip.setChestplate(chestplate);
        equip.setChestplateDropChance(0f);
        equip.setLeggings(leggings);
        equip.setLeggingsDropChance(0f);
        equip.setBoots(boots);
        equip.setBootsDropChance(0f);

    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Ignus' Acolyte");

        // Max health is raised before setHealth so that the configured value fits under the new
        // maximum. No armor attribute is set here.
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(
                Main.getPlugin(Main.class).getConfig().getInt("bosses.ignus_acolyte.health"));
        entity.setHealth(Main.getPlugin(Main.class).getConfig().getInt("bosses.ignus_acolyte.health"));

    }

    public static void spawn(LivingEntity entity, AcolyteIgnus boss) {

        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(boss);

    }
}
