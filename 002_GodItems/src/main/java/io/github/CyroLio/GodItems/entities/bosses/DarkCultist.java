/*
 * Builds a pillager-based boss at a location through the server's internal entity classes and
 * strips it to a single weapon with no head or chest gear. It then gets health, armor and damage
 * from the config, and spawn adds it to a given entity's world.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityPillager;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class DarkCultist extends EntityPillager implements Boss {
    public DarkCultist(Location loc) {
        super(EntityTypes.at, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        setArmor(en);
        setAttributes(en);
    }

    @Override
    public void setArmor(LivingEntity entity) {
        EntityEquipment equip = entity.getEquipment();
        // Clearing both slots leaves the cultist with no head or chest armor, whatever the entity
        // started with.
        equip.setHelmet(null);
        equip.setHelmetDropChance(0.f);
        equip.setChestplate(null);
        equip.setChestplateDropChance(0.f);

        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("blood_thirst"));
        // 0.2f gives the weapon a one-in-five chance to drop when the cultist dies, while every
        // other slot here stays at 0.
        equip.setItemInMainHandDropChance(0.2f);
        // The off hand is emptied so the cultist holds only the main-hand weapon.
        equip.setItemInOffHand(null);
        equip.setItemInOffHandDropChance(0.f);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Dark Cultist");
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_cultist.health"));

        // setHealth comes after the max-health base value so the cultist starts at full health
        // without exceeding its maximum.
        entity.setHealth(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_cultist.health"));

        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_cultist.armor"));

        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_cultist.damage"));
    }

    /**
     * Only the world of the entity argument is used; the cultist is passed to that world's handle
     * through b.
     */
    public static void spawn(LivingEntity entity, DarkCultist boss) {
        //Spawn a dark cultist
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }
}
