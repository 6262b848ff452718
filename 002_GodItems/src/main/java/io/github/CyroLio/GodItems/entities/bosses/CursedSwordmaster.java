/*
 * Builds a zombie-based boss at a location through the server's internal entity classes and sets
 * it up through its Bukkit view with two weapons, an armor set, and health, armor and damage read
 * from the config. spawn adds a built instance to the world of any given entity.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityZombie;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.EntityEquipment;

public class CursedSwordmaster extends EntityZombie implements Boss {
    public CursedSwordmaster(Location loc) {
        super(EntityTypes.bj, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        setArmor(en);
        setAttributes(en);
        if (en instanceof Zombie) {
            Zombie zombie = ((Zombie) en);
            // The conversion countdown is set to 10000000 ticks, roughly 5.8 days of game time at
            // 20 ticks a second.
            zombie.setConversionTime(10000000);
        }
    }

    @Override
    public void setArmor(LivingEntity entity) {
        ArmorDispatcher dispatcher = new ArmorDispatcher();
        EntityEquipment equip = entity.getEquipment();
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("masters_katana"));
        equip.setItemInMainHandDropChance(0.f);
        equip.setItemInOffHand(AbbreviationDictionary.getDictionary().get("parry_sword"));
        equip.setItemInOffHandDropChance(0.f);
        // Armor pieces come from ArmorDispatcher under the knight_armor key, after both hands are
        // filled.
        dispatcher.setArmor(entity, "knight_armor", true, true);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        // The plain name set here is what BossBar later extends with its "(current/max)" suffix.
        entity.setCustomName("Cursed Swordmaster");
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.cursed_swordmaster.health"));

        // Health follows the raised maximum so the boss starts full; in the other order Bukkit
        // would refuse any health above the default maximum.
        entity.setHealth(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.cursed_swordmaster.health"));

        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        // Like the other config values here, a missing key reads as 0.
        armorAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.cursed_swordmaster.armor"));

        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.cursed_swordmaster.damage"));
    }

    public static void spawn(LivingEntity entity, CursedSwordmaster boss) {
        //Spawn a cursed swordmaster
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }
}
