/*
 * Server-level skeleton entity used as a boss, armed with the item stored under "trickster_bow" in
 * AbbreviationDictionary. The constructor first equips it, then names it and sets max health,
 * current health, armour and attack damage from the bosses.undead_trickster config section.
 * Spawning is a separate step: spawn passes the built boss to the server world of a given entity,
 * so callers build first and spawn second.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntitySkeleton;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

/**
 * Skeleton boss shooting with the Trickster's Bow.
 */
public class UndeadTrickster extends EntitySkeleton implements Boss {

    public UndeadTrickster(Location loc) {
        // The location's world must be a CraftWorld for this cast to succeed.
        super(EntityTypes.aE, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        setArmor(en);
        setAttributes(en);
    }

    @Override
    public void setArmor(LivingEntity entity) {
        EntityEquipment equip = entity.getEquipment();
        // The bow never drops because its drop chance is zero.
        equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("trickster_bow"));
        equip.setItemInMainHandDropChance(0.f);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        // Unlike the other bosses' names, this one carries no colour codes.
        entity.setCustomName("Undead Trickster");
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.undead_trickster.health"));
        // Health is set only after the maximum is raised, since Bukkit refuses a health above the
        // current maximum.
        entity.setHealth(Main.getPlugin(Main.class).getConfig().getInt("bosses.undead_trickster.health"));
        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.undead_trickster.armor"));
        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.undead_trickster.damage"));
    }

    public static void spawn(LivingEntity entity, UndeadTrickster boss) {
        // The world is taken from the passed entity, not the boss's own location, so both should
        // be in the same world.
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }
}
