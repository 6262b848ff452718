/*
 * Builds a pillager boss named Barbarian Champion that holds the dictionary's besieger item, set
 * to drop on death. Its health, armor and attack damage come from the config under
 * bosses.barbarian_champion. The constructor applies equipment and then attributes to the Bukkit
 * view of the entity, and spawn passes the prepared boss to the world handle of a given entity.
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

public class BarbarianChampion extends EntityPillager implements Boss{
    
    public BarbarianChampion(Location loc) {
        super(EntityTypes.at, ((CraftWorld) loc.getWorld()).getHandle());
        
        this.b(loc.getX(), loc.getY(), loc.getZ());
        
        LivingEntity living = (LivingEntity) this.getBukkitEntity();
        
        setArmor(living);
        setAttributes(living);
        
    }

    @Override
    public void setArmor(LivingEntity entity) {
            // Only the main hand is set, and the armor slots and off hand are left untouched. The
            // drop chance of 100f means the besieger item drops when the boss dies.
            EntityEquipment equip = entity.getEquipment();

            equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("besieger"));
            equip.setItemInMainHandDropChance(100f);

    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Barbarian Champion");

        // Max health is set first so that setHealth can take the configured value even above the
        // default maximum. Both reads use the same key.
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(
                Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_champion.health"));
        entity.setHealth(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_champion.health"));

        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute
                .setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_champion.armor"));

        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute
                .setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.barbarian_champion.damage"));

    }

    public static void spawn(LivingEntity entity, BarbarianChampion boss) {

        WorldServer world = ((CraftWorld) entity.getWorld()).getHandle();
        world.b(boss);

    }
}
