/*
 * Server-level wither skeleton entity used as a boss. The constructor creates it for the world of
 * the given location. It then gives its Bukkit view a dark purple, bold name and sets max health,
 * current health, armour and attack damage from the bosses.izor_necromancer config section. The
 * constructor does not spawn it: spawn passes the finished boss to the server world of a separate
 * entity.
 */
package io.github.CyroLio.GodItems.entities.bosses;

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

/**
 * Wither skeleton boss that raises the dead; its Dark Cultists are spawned beside it.
 */
public class IzorNecromancer extends EntitySkeletonWither implements Boss {

    public IzorNecromancer(Location loc) {
        // The location's world has to be a CraftWorld for this cast, which holds on a CraftBukkit
        // server.
        super(EntityTypes.bf, ((CraftWorld) loc.getWorld()).getHandle());
        this.b(loc.getX(), loc.getY(), loc.getZ());
        LivingEntity en = (LivingEntity) this.getBukkitEntity();
        // Values are read once here, so config changes affect only bosses built afterwards.
        setAttributes(en);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Izor the Necromancer");
        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.izor_necromancer.health"));
        // The maximum is raised first because Bukkit rejects a health value above the current
        // maximum.
        entity.setHealth(Main.getPlugin(Main.class).getConfig().getInt("bosses.izor_necromancer.health"));
        AttributeInstance armorAttribute = entity.getAttribute(Attribute.GENERIC_ARMOR);
        armorAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.izor_necromancer.armor"));
        AttributeInstance damageAttribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
        damageAttribute.setBaseValue(Main.getPlugin(Main.class).getConfig().getInt("bosses.izor_necromancer.damage"));
    }

    public static void spawn(LivingEntity entity, IzorNecromancer boss) {
        // The world comes from the entity argument, not from the location given to the
        // constructor, so the two should be in the same world.
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }
}
