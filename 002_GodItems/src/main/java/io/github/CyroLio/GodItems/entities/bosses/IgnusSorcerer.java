/*
 * Builds a wither-skeleton-based boss with the same entity type constant as DarkLegionary and
 * gives it a wand, a robe set, a colored bold name and health from the config; spawn adds it to a
 * given entity's world.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntitySkeletonWither;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class IgnusSorcerer extends EntitySkeletonWither implements Boss {

    public IgnusSorcerer(Location loc) {
        super(EntityTypes.bf, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        setArmor(en);
        setAttributes(en);
    }


    @Override
    public void setArmor(LivingEntity entity) {
        ArmorDispatcher dispatcher = new ArmorDispatcher();
        EntityEquipment equip = entity.getEquipment();
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("firemage_wand"));
        equip.setItemInMainHandDropChance(0.f);
        // Robes come from ArmorDispatcher under the sorcerer_robes key after the wand is in hand.
        dispatcher.setArmor(entity, "sorcerer_robes", true, false);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        // The empty string turns the sum into string concatenation, since two ChatColor values
        // alone cannot be added; the color codes stay part of the name, so BossBar.getRealName
        // returns them too.
        entity.setCustomName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Ignus the Sorcerer");
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.ignus_sorcerer.health"));
        // Comes after the max-health base so the sorcerer starts full without exceeding its
        // maximum.
        entity.setHealth(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.ignus_sorcerer.health"));

    }

    public static void spawn(LivingEntity entity, IgnusSorcerer boss) {
        //Spawn a ignus sorcerer
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }
}
