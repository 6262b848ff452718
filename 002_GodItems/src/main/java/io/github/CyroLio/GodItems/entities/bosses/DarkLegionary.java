/*
 * Builds a wither-skeleton-based boss at a location through the server's internal entity classes.
 * It is armed at random with one of two weapons and given a patterned shield, an armor set and
 * health from the config. spawn adds a built instance to a given entity's world.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;

import java.util.Random;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.EntitySkeletonWither;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class DarkLegionary extends EntitySkeletonWither implements Boss {
    public DarkLegionary(Location loc) {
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
        Random r = new Random();
        // nextInt(2) yields 0 or 1 with equal odds, so each weapon is picked about half the time;
        // both cases set a drop chance of 0.
        int random = r.nextInt(2);
        switch (random) {
            case 0:
                //Cursed blade
                equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("cursed_blade"));
                equip.setItemInMainHandDropChance(0.f);
                break;
            case 1:
                //Hammer of the underworld
                equip.setItemInMainHand(AbbreviationDictionary.getDictionary().get("hammer_of_the_underworld"));
                equip.setItemInMainHandDropChance(0.f);
                break;
        }
        // The shield's pattern lives in its item meta as a banner block state: the state is
        // edited, then written back into the meta, and the meta back into the shield before it is
        // equipped.
        ItemStack shield = new ItemStack(Material.SHIELD);
        ItemMeta meta = shield.getItemMeta();
        // The cast holds because a shield's meta is a BlockStateMeta whose state is a Banner.
        BlockStateMeta bmeta = (BlockStateMeta) meta;
        Banner banner = (Banner) bmeta.getBlockState();
        banner.setBaseColor(DyeColor.BLACK);
        banner.addPattern(new Pattern(DyeColor.RED, PatternType.FLOWER));
        banner.update();
        bmeta.setBlockState(banner);
        shield.setItemMeta(bmeta);
        equip.setItemInOffHand(shield);
        equip.setItemInOffHandDropChance(0.f);
        // Armor comes from ArmorDispatcher under the dark_lord_armor key, with the second flag
        // false where BuriedWarlord passes true.
        dispatcher.setArmor(entity, "dark_lord_armor", true, false);
    }

    @Override
    public void setAttributes(LivingEntity entity) {
        entity.setCustomName("Dark Legionary");


        AttributeInstance healthAttribute = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        healthAttribute.setBaseValue(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_legionary.health"));
        // Health is set after the max-health base so the boss starts full without going over its
        // maximum; a missing config key reads as 0.
        entity.setHealth(Main.getPlugin(Main.class)
                .getConfig()
                .getInt("bosses.dark_legionary.health"));

    }

    public static void spawn(LivingEntity entity, DarkLegionary boss) {
        //Spawn a dark legionary
        WorldServer w = ((CraftWorld) entity.getWorld()).getHandle();
        w.b(boss);
    }
}
