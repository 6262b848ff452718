/*
 * Builds a stray-based boss at a location through the server's internal entity classes and gives
 * it one main-hand weapon, plus health, armor and damage from the config, through its Bukkit view;
 * spawn adds it to a world.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntitySkeletonStray;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class DarkElf extends EntitySkeletonStray implements Boss {
    public DarkElf(Location loc) {
        super(EntityTypes.aN, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        // The Bukkit view en wraps this same internal entity, so the weapon and attributes set
        // through it belong to the boss.
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        setArmor(en);
        setAttributes(en);
    }

    @Override
    public void setArmor(LivingEntity entity) {
        EntityEquipment equip = entity.getEquipment();
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("hellstorm"));
        equip.setItemInMainHandDropChance(100.f);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        // The plain name here is what BossBar extends with its "(current/max)" suffix.
        entity.setCustomName("Dark Elf");
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_elf.health"));

        // Follows the max-health change, since Bukkit rejects a health above the current maximum;
        // a missing config key reads as 0.
        entity.setHealth(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_elf.health"));

        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_elf.armor"));

        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_elf.damage"));
    }

    /**
     * Only the world of the entity argument is used; the elf is passed to that world's handle
     * through b.
     */
    public static void spawn(LivingEntity entity, DarkElf boss) {
        //Spawn a dark elf
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }
}
