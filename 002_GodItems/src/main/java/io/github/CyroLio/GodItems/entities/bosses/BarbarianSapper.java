/*
 * Builds a vindicator boss named Barbarian Sapper that holds the dictionary's bomb item, which is
 * set to drop on death. Its health, armor and attack damage come from the config under
 * bosses.barbarian_sapper. The constructor equips the boss before setting attributes, and spawn
 * passes it to the world handle of a given entity.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntityVindicator;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class BarbarianSapper extends EntityVindicator implements Boss {
    public BarbarianSapper(Location loc) {
        super(EntityTypes.ba, ((CraftWorld) loc.getWorld()).getHandle());

        this.b(loc.getX(), loc.getY(), loc.getZ());

        LivingEntity living = (LivingEntity) this.getBukkitEntity();

        setArmor(living);
        setAttributes(living);

    }

    @Override
    public void setArmor(LivingEntity entity) {
        EntityEquipment equip = entity.getEquipment();

        // Only the main hand is assigned, and the armor slots and off hand keep whatever the
        // entity already had.
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("bomb"));
        equip.setItemInMainHandDropChance(100f);

    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Barbarian Sapper");

        // Max health is set first so that setHealth can take the configured value. With a value of
        // 80, the boss spawns at 80 of 80.
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute
                .setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_sapper.health"));
        entity.setHealth(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_sapper.health"));

        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_sapper.armor"));

        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_sapper.damage"));

    }

    public static void spawn(LivingEntity entity, BarbarianSapper boss) {

        // The first argument supplies only the world, and the boss itself is passed to that world
        // handle's b method.
        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(boss);

    }
}
