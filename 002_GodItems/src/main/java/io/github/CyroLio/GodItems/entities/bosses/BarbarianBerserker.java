/*
 * Builds a vindicator boss named Barbarian Berserker that holds the dictionary's berzerker_axe and
 * berzerker_offhand items. It takes health, armor and attack damage from the config under
 * bosses.barbarian_berserker. Both held items start with drop chance 0, and then one of the two is
 * picked at random to drop on death. The constructor applies equipment before attributes, and
 * spawn passes the prepared boss to the world handle of a given entity.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import java.util.Random;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityVindicator;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class BarbarianBerserker extends EntityVindicator implements Boss {

    public BarbarianBerserker(Location loc) {
        super(EntityTypes.ba, ((CraftWorld) loc.getWorld()).getHandle());

        this.b(loc.getX(), loc.getY(), loc.getZ());

        LivingEntity living = (LivingEntity) this.getBukkitEntity();

        setArmor(living);
        setAttributes(living);

    }

    @Override
    public void setArmor(LivingEntity entity) {
        EntityEquipment equip = entity.getEquipment();

        // Each hand's drop chance is first set to zero so that only the hand chosen by the switch
        // below ends up dropping.
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("berzerker_axe"));
        equip.setItemInMainHandDropChance(0f);

        equip.setItemInOffHand(AbbreviationDictionary.getDictionary().get("berzerker_offhand"));
        equip.setItemInOffHandDropChance(0f);

        // nextInt(2) returns 0 or 1 with equal chance. A 0 drops the axe and a 1 drops the
        // off-hand item, so a kill yields one of the two, each half the time.
        int bound = 2;

        Random rng = new Random();

        int random = rng.nextInt(bound);

        switch (random) {
          case 0:
            equip.setItemInMainHandDropChance(100f);
            break;
          case 1:
            equip.setItemInOffHandDropChance(100f);
            break;
          case 2:
            equip.setBootsDropChance(100f);
            break;
          case 6:
            equip.setHelmetDropChance(100f);
            break;
          case 7:
            equip.setLeggingsDropChance(100f);
            break;
          case 8:
            equip.setChestplateDropChance(100f);
            break;
        }

    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Barbarian Berserker");

        // Max health is set before current health so that setHealth accepts the configured value,
        // such as 300, even above the default maximum.
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(
                Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_berserker.health"));
        entity.setHealth(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_berserker.health"));

        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute
                .setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_berserker.armor"));

        // Armor and damage are read with getInt, so they are whole numbers.
        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute
                .setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_berserker.damage"));

    }

    public static void spawn(LivingEntity entity, BarbarianBerserker boss) {

        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(boss);

    }

}
