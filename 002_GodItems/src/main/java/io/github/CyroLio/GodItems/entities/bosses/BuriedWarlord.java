/*
 * Builds a husk-based boss at a location through the server's internal entity classes, then equips
 * it and sets its health and damage from the plugin config through its Bukkit view; spawn hands
 * the finished entity to a world. The constructor sets the coordinates first, then the equipment,
 * then the attributes.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityZombieHusk;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class BuriedWarlord extends EntityZombieHusk implements Boss {
    public BuriedWarlord(Location loc) {
        super(EntityTypes.Q, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        // en wraps this same internal entity, so equipment and attributes set on it apply to the
        // boss itself.
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        setArmor(en);
        setAttributes(en);
        if (en instanceof Husk) {
            Husk husk = ((Husk) en);
            // Sets the husk's conversion countdown to 10000000 ticks, about 5.8 days at 20 ticks a
            // second.
            husk.setConversionTime(10000000);
        }
    }

    /**
     * Only the world of the entity argument is used; the boss itself is passed to that world's
     * handle through b.
     */
    public static void spawn(LivingEntity entity, BuriedWarlord boss) {
        //Spawn a buried warlord
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }

    @Override
    public void setArmor(LivingEntity entity) {
        ArmorDispatcher dispatcher = new ArmorDispatcher();
        EntityEquipment equip = entity.getEquipment();
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("might_of_the_thunder"));
        // A drop chance of 0 means the weapon is never dropped on death, and the off hand gets the
        // same.
        equip.setItemInMainHandDropChance(0.f);
        equip.setItemInOffHand(AbbreviationDictionary.getDictionary().get("shield_of_the_unmovable"));
        equip.setItemInOffHandDropChance(0.f);
        dispatcher.setArmor(entity, "armor_of_the_defender", true, true);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Buried Warlord");


        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        // Max health must be raised before setHealth, since Bukkit rejects a health above the
        // current maximum; a missing config key reads as 0.
        healthAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.buried_warlord.health"));
        entity.setHealth(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.buried_warlord.health"));

        AttributeInstance baseDamage = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        baseDamage.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.buried_warlord.damage"));
    }
}
